/*
 * Finishes the HTTP router setup at startup from values other tasks put in the startup context. It
 * creates a graceful-shutdown handler and publishes it under "proxykey125", mounts the framework
 * router on the main router with the "/q/" argument, and wraps the authentication,
 * permission-check and CORS handlers in prioritized filters. All of these then go to
 * VertxHttpRecorder.finalizeRouter together with the live-reload, HTTP and shutdown configuration.
 * The main and framework routers come from the initializeRouter task and the CORS handler from the
 * cors task, so both must have run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask
{      
      @Override
      public void deploy(StartupContext context)
      {
         context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
         // The 13 slots match indexes 0 through 12 that deploy_0 writes.
         deploy_0(context, new Object[13]);
      }
      
      public void deploy_0(StartupContext context, Object[] out)
      {
         out[0] = new VertxHttpRecorder();
         Object recorder = out[0];
         // The handler is published here and read back under the same key just before the
         // finalizeRouter call, so this put must come first.
         context.putValue("proxykey125", ((VertxHttpRecorder)recorder).createGracefulShutdownHandler());
         // Keys "proxykey122" and "proxykey123" hold the main and framework routers that the
         // initializeRouter task stored.
         Object mainRouter = context.getValue("proxykey122");
         Object frameworkRouter = context.getValue("proxykey123");
         ((VertxHttpRecorder)recorder).mountFrameworkRouter(((RuntimeValue)mainRouter), ((RuntimeValue)frameworkRouter), "/q/");
         // The capacity of 3 matches the three filters added below. The list keeps insertion order
         // (authentication, permission check, CORS), whatever their priorities of 200, 100 and 300.
         out[7] = new ArrayList<>(3);
         out[1] = new Filters.SimpleFilter();
         Object authenticationFilter = out[1];
         // Each filter takes its handler from the context and an Integer priority, and out[2],
         // out[4] and out[6] keep the finished filters for the list below.
         Object authenticationHandler = context.getValue("proxykey32");
         ((Filters.SimpleFilter)authenticationFilter).setHandler(((Handler)authenticationHandler));
         Integer authenticationPriority = 200;
         ((Filters.SimpleFilter)authenticationFilter).setPriority(authenticationPriority);
         out[2] = authenticationFilter;
         out[3] = new Filters.SimpleFilter();
         Object permissionCheckFilter = out[3];
         Object permissionCheckHandler = context.getValue("proxykey37");
         ((Filters.SimpleFilter)permissionCheckFilter).setHandler(((Handler)permissionCheckHandler));
         Integer permissionCheckPriority = 100;
         ((Filters.SimpleFilter)permissionCheckFilter).setPriority(permissionCheckPriority);
         out[4] = permissionCheckFilter;
         out[5] = new Filters.SimpleFilter();
         Object corsFilter = out[5];
         Object corsHandler = context.getValue("proxykey45");
         ((Filters.SimpleFilter)corsFilter).setHandler(((Handler)corsHandler));
         Integer corsPriority = 300;
         ((Filters.SimpleFilter)corsFilter).setPriority(corsPriority);
         out[6] = corsFilter;
         Object filters = out[7];
         Object authenticationEntry = out[2];
         ((Collection)filters).add(authenticationEntry);
         Object permissionCheckEntry = out[4];
         ((Collection)filters).add(permissionCheckEntry);
         Object corsEntry = out[6];
         ((Collection)filters).add(corsEntry);
         // out[8] refers to the same list as out[7], not a copy.
         out[8] = filters;
         out[9] = Config.LiveReloadConfig;
         out[10] = Optional.empty();
         out[11] = Config.HttpConfiguration;
         out[12] = Config.ShutdownConfig;
         Object beanContainer = context.getValue("proxykey114");
         Object routeConsumer = context.getValue("proxykey117");
         Object filterList = out[8];
         Object vertxSupplier = context.getValue("proxykey52");
         Object liveReloadConfig = out[9];
         Object emptyOptional = out[10];
         // This is the same main-router key as mainRouter above, so the framework router is
         // already mounted on it when finalizeRouter runs.
         Object httpRouter = context.getValue("proxykey122");
         // The launch mode and the body-handler flag are fixed values here rather than read from
         // configuration.
         LaunchMode launchMode = LaunchMode.NORMAL;
         Boolean requireBodyHandler = false;
         Object httpConfig = out[11];
         Object gracefulShutdownFilter = context.getValue("proxykey125");
         Object shutdownConfig = out[12];
         // The call passes "/" as a literal path and null for the argument between
         // requireBodyHandler and httpConfig.
         Object executor = context.getValue("proxykey48");
         ((VertxHttpRecorder)recorder).finalizeRouter(((BeanContainer)beanContainer), ((Consumer)routeConsumer), ((List)filterList), ((Supplier)vertxSupplier), ((LiveReloadConfig)liveReloadConfig), ((Optional)emptyOptional), ((RuntimeValue)httpRouter), "/", launchMode, requireBodyHandler, null, ((HttpConfiguration)httpConfig), ((GracefulShutdownFilter)gracefulShutdownFilter), ((ShutdownConfig)shutdownConfig), ((Executor)executor));
      }
}
