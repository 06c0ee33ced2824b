/*
 * Entry point of the built service: main hands its arguments to Quarkus.run. doStart runs each
 * startup task in array order against one shared StartupContext, through which the tasks pass
 * values to each other by key, and doStop closes that context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The start of the service. It runs the startup tasks in the order that their context keys need,
 * and stopping it runs the shutdown tasks that they registered.
 */
public class ApplicationImpl extends Application {
    /**
     * Order matters: a task that reads a key must come after the task that puts it. For example,
     * the executor task (proxykey48) precedes VertxCoreProcessor$build, and the body handler
     * (proxykey61) precedes addAdditionalRoutes. openSocket comes last, after finalizeRouter.
     */
    private static final StartupTask[] TASKS = {
            new LoggingResourceProcessor$setupLoggingRuntimeInit(),
            new QuteProcessor$initialize_2124382597(),
            new SyntheticBeansProcessor$initStatic(),
            new ArcProcessor$initializeContainer(),
            new SmallRyeContextPropagationProcessor$buildStatic_850855720(),
            new SecurityProcessor$gatherSecurityChecks_364299317(),
            new SmallRyeMetricsProcessor$build1733216629(),
            new ThreadPoolSetup$createExecutor(),
            new SmallRyeContextPropagationProcessor$build882962790(),
            new SyntheticBeansProcessor$initRuntime(),
            new VertxCoreProcessor$build(),
            new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083(),
            new SmallRyeMetricsProcessor$createRoute_1606649290(),
            new SmallRyeMetricsProcessor$dropRegistriesAtShutdown_2138000565(),
            new VertxHttpProcessor$bodyHandler(),
            new VertxWebProcessor$addAdditionalRoutes1149221838(),
            new VertxHttpProcessor$initializeRouter_2005395277(),
            new VertxHttpProcessor$cors_1956812358(),
            new HttpSecurityProcessor$setupAuthenticationMechanisms(),
            new StaticResourcesProcessor$runtimeInit(),
            new VertxHttpProcessor$finalizeRouter_617594651(),
            new ShutdownListenerBuildStep$setupShutdown(),
            new LifecycleEventsBuildStep$startupEvent(),
            new VertxHttpProcessor$openSocket_2064782366(),
    };
    /**
     * Set in doStart and closed in doStop, so doStop needs doStart to have run first.
     */
    private StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        context = new StartupContext();
        context.setCommandLineArguments(args);
        // A task that throws ends the loop, so no later task runs and the startup time is not
        // printed.
        for (StartupTask task : TASKS) {
            task.deploy(context);
        }
        Timing.printStartupTime(getName(), "1.0", "2.0.2.Final", "cdi, qute, security, smallrye-context-propagation, smallrye-health, smallrye-metrics, vertx, vertx-web",
                "prod", false, false);
    }

    @Override
    protected void doStop() {
        context.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        // Used in both the startup and the stop time lines.
        return "web-service";
    }
}
