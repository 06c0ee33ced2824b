/*
 * Asks a new SmallRyeMetricsRecorder for a handler for the path "/q/metrics" and stores it in the
 * StartupContext under "proxykey119".
 */
package io.quarkus.deployment.steps;

public class SmallRyeMetricsProcessor$createRoute_1606649290 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        context.putValue("proxykey119", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) stepRecords[0]).handler("/q/metrics"));
        // A second, separate handler call for the same path, stored under its own key so that each
        // key holds the result of its own call.
        context.putValue("proxykey120", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) stepRecords[0]).handler("/q/metrics"));
    }
}
