package io.quarkus.deployment.steps;

/**
 * Startup task that starts the CDI container from the bean classes written at build time and puts
 * its bean container under "proxykey114".
 */
public class ArcProcessor$initializeContainer implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        try {
            deploy_0(context, new Object[2]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) throws Exception {
        stepRecords[0] = new io.quarkus.arc.runtime.ArcRecorder();
        stepRecords[1] = ((io.quarkus.arc.runtime.ArcRecorder) stepRecords[0]).getContainer((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey114", ((io.quarkus.arc.runtime.ArcRecorder) stepRecords[0]).initBeanContainer((io.quarkus.arc.ArcContainer) stepRecords[1], new java.util.ArrayList()));
    }
}
