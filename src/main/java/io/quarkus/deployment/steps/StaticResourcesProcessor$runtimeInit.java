package io.quarkus.deployment.steps;

/**
 * Startup task that puts the default route of the main router under "proxykey117". The service
 * ships no files under META-INF/resources, so the set of known paths is empty.
 */
public class StaticResourcesProcessor$runtimeInit implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
        ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) stepRecords[0]).staticInit(new java.util.HashSet());
        context.putValue("proxykey117", ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) stepRecords[0]).start());
    }
}
