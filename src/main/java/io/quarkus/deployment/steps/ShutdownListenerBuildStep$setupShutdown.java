package io.quarkus.deployment.steps;

/**
 * Startup task that registers the graceful shutdown filter of "proxykey125" as the shutdown
 * listener, so that a stop waits for the requests in flight.
 */
public class ShutdownListenerBuildStep$setupShutdown implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[2]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[1] = new java.util.ArrayList(1);
        ((java.util.Collection) stepRecords[1]).add((io.quarkus.runtime.shutdown.ShutdownListener) context.getValue("proxykey125"));
        stepRecords[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();
        ((io.quarkus.runtime.shutdown.ShutdownRecorder) stepRecords[0]).setListeners((java.util.List) stepRecords[1], io.quarkus.runtime.generated.Config.ShutdownConfig);
    }
}
