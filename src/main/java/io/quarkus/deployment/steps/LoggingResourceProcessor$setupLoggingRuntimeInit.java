package io.quarkus.deployment.steps;

/**
 * Startup task that sets up logging from the log config. Until it runs, every log record is held
 * in a buffer and nothing is printed.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[1]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        stepRecords[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
        ((io.quarkus.runtime.logging.LoggingSetupRecorder) stepRecords[0]).initializeLogging(io.quarkus.runtime.generated.Config.LogConfig, io.quarkus.runtime.generated.Config.LogBuildTimeConfig, new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new io.quarkus.runtime.RuntimeValue(java.util.Optional.empty()));
    }
}
