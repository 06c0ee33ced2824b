/*
 * Creates an ArcRecorder and has it handle the CDI lifecycle events. It passes the shutdown
 * context that an earlier task stored under that class's name, the NORMAL launch mode and false,
 * and it stores nothing back in the context.
 */
package io.quarkus.deployment.steps;

/**
 * Startup task that fires the CDI StartupEvent now and the ShutdownEvent when the program stops.
 */
public class LifecycleEventsBuildStep$startupEvent implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        // Slot 0 of the records array holds the new recorder for the call below.
        stepRecords[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) stepRecords[0]).handleLifecycleEvents((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.NORMAL, false);
    }
}
