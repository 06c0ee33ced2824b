package io.quarkus.deployment.steps;

/**
 * Startup task that hands the managed executor of "proxykey53" to the synthetic CDI bean of its
 * type, which reads it from ArcRecorder's supplier map under the type's name.
 */
public class SyntheticBeansProcessor$initRuntime implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[2]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[1] = new java.util.HashMap();
        ((java.util.Map) stepRecords[1]).put("org.eclipse.microprofile.context.ManagedExecutor", (java.util.function.Supplier) context.getValue("proxykey53"));
        stepRecords[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) stepRecords[0]).initRuntimeSupplierBeans((java.util.Map) stepRecords[1]);
    }
}
