/*
 * Builds the worker executor from the thread pool config. A VertxCoreRecorder supplies the thread
 * factory and the execution context handler, and an ExecutorRecorder combines them with the shared
 * shutdown context and the NORMAL launch mode. The resulting executor is stored in the context for
 * later tasks.
 */
package io.quarkus.deployment.steps;

/**
 * Startup task that creates the main worker pool and puts it under "proxykey48".
 */
public class ThreadPoolSetup$createExecutor implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        // The Vert.x recorder sits in slot 1, so slot 0 can hold the ExecutorRecorder that makes
        // the call below.
        stepRecords[1] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        stepRecords[0] = new io.quarkus.runtime.ExecutorRecorder();
        context.putValue("proxykey48", ((io.quarkus.runtime.ExecutorRecorder) stepRecords[0]).setupRunTime((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.generated.Config.ThreadPoolConfig, io.quarkus.runtime.LaunchMode.NORMAL, ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) stepRecords[1]).createThreadFactory(), ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) stepRecords[1]).executionContextHandler()));
    }
}
