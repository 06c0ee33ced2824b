package io.quarkus.deployment.steps;

/**
 * Startup task that hands the Qute context of "proxykey103" and the Jackson config to the synthetic
 * CDI beans of their types, which read them from ArcRecorder's supplier map under the type's name.
 */
public class SyntheticBeansProcessor$initStatic implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[3]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[1] = new java.util.HashMap();
        ((java.util.Map) stepRecords[1]).put("io.quarkus.qute.runtime.QuteRecorder$QuteContext", (java.util.function.Supplier) context.getValue("proxykey103"));
        stepRecords[2] = new io.quarkus.jackson.runtime.JacksonRecorder();
        ((java.util.Map) stepRecords[1]).put("io.quarkus.jackson.runtime.JacksonConfigSupport", ((io.quarkus.jackson.runtime.JacksonRecorder) stepRecords[2]).jacksonConfigSupport(io.quarkus.runtime.generated.Config.JacksonBuildTimeConfig));
        stepRecords[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) stepRecords[0]).initStaticSupplierBeans((java.util.Map) stepRecords[1]);
    }
}
