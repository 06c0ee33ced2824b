/*
 * Puts one ArcContextProvider into a first list and one MutinyContextManagerExtension into a
 * second list, then passes both lists to configureStaticInit on a new
 * SmallRyeContextPropagationRecorder; nothing is stored in the StartupContext.
 */
package io.quarkus.deployment.steps;

public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        // Nine slots cover indices 0 through 8.
        deploy_0(context, new Object[9]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        // Each list gets a capacity of 1 for its single element; slots 2, 4, 6 and 8 are the same
        // objects as slots 1, 3, 5 and 7, only cast, so nothing is copied.
        stepRecords[3] = new java.util.ArrayList(1);
        stepRecords[1] = new io.quarkus.arc.runtime.context.ArcContextProvider();
        stepRecords[2] = (io.quarkus.arc.runtime.context.ArcContextProvider) stepRecords[1];
        ((java.util.Collection) stepRecords[3]).add((io.quarkus.arc.runtime.context.ArcContextProvider) stepRecords[2]);
        stepRecords[4] = (java.util.List) stepRecords[3];
        stepRecords[7] = new java.util.ArrayList(1);
        stepRecords[5] = new io.smallrye.mutiny.context.MutinyContextManagerExtension();
        stepRecords[6] = (io.smallrye.mutiny.context.MutinyContextManagerExtension) stepRecords[5];
        ((java.util.Collection) stepRecords[7]).add((io.smallrye.mutiny.context.MutinyContextManagerExtension) stepRecords[6]);
        stepRecords[8] = (java.util.List) stepRecords[7];
        stepRecords[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) stepRecords[0]).configureStaticInit((java.util.List) stepRecords[4], (java.util.List) stepRecords[8]);
    }
}
