package io.quarkus.deployment.steps;

/**
 * Startup task that creates the request body handler and puts it under "proxykey61", where the
 * addAdditionalRoutes task reads it for both GraphQL routes.
 */
public class VertxHttpProcessor$bodyHandler implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        context.putValue("proxykey61", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) stepRecords[0]).createBodyHandler(io.quarkus.runtime.generated.Config.HttpConfiguration));
    }
}
