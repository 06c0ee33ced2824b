/*
 * Creates metric registries by passing the BeanContainer stored under "proxykey114" to a new
 * SmallRyeMetricsRecorder; the container must already be in the context when this task runs, and
 * nothing is stored back.
 */
package io.quarkus.deployment.steps;

public class SmallRyeMetricsProcessor$build1733216629 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) stepRecords[0]).createRegistries((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey114"));
    }
}
