package io.quarkus.deployment.steps;

/**
 * Startup task that configures Vert.x on the worker pool of "proxykey48". The Vert.x supplier goes
 * under "proxykey52" and the number of event loop threads under "proxykey25".
 */
public class VertxCoreProcessor$build implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        context.putValue("proxykey52", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) stepRecords[0]).configureVertx(io.quarkus.runtime.generated.Config.VertxConfiguration, io.quarkus.runtime.LaunchMode.NORMAL, (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), new java.util.ArrayList(), (java.util.concurrent.ExecutorService) context.getValue("proxykey48")));
        context.putValue("proxykey25", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) stepRecords[0]).calculateEventLoopThreads(io.quarkus.runtime.generated.Config.VertxConfiguration));
    }
}
