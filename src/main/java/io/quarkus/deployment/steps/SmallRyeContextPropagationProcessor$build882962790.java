/*
 * Creates a new SmallRyeContextPropagationRecorder, configures its runtime with the
 * ExecutorService stored under "proxykey48", and stores the managed executor it builds from that
 * same service under "proxykey53".
 */
package io.quarkus.deployment.steps;

public class SmallRyeContextPropagationProcessor$build882962790 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) stepRecords[0]).configureRuntime((java.util.concurrent.ExecutorService) context.getValue("proxykey48"));
        // configureRuntime runs before initializeManagedExecutor, and both read the same context
        // entry, which must already be present when this task runs.
        context.putValue("proxykey53", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) stepRecords[0]).initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey48")));
    }
}
