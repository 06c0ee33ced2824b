package io.quarkus.deployment.steps;

/**
 * Startup task that creates the two security filter handlers of the main router: the
 * authentication filter under "proxykey32" and the permission check filter under "proxykey37".
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
        context.putValue("proxykey32", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) stepRecords[0]).authenticationMechanismHandler(io.quarkus.runtime.generated.Config.HttpBuildTimeConfig.auth.proactive));
        context.putValue("proxykey37", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) stepRecords[0]).permissionCheckHandler());
    }
}
