/*
 * Creates the main and framework HTTP routers at startup and registers routes on them. Both
 * routers are built by VertxHttpRecorder.initializeRouter from the same Vert.x supplier under
 * "proxykey52" and stored as "proxykey122" (main) and "proxykey123" (framework). The
 * finalizeRouter task later mounts the framework router on the main one with the "/q/" argument.
 * The five health routes and the two metrics routes go on the framework router with blocking
 * handlers. The two GraphQL routes go on the main router, using route functions and handlers that
 * the VertxWebProcessor.addAdditionalRoutes task published, so that task must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask
{      
      @Override
      public void deploy(StartupContext context)
      {
         context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
         // The 25 slots cover indexes 0 through 24 written by deploy_0.
         deploy_0(context, new Object[25]);
      }
      
      public void deploy_0(StartupContext context, Object[] out)
      {
         out[0] = new VertxHttpRecorder();
         Object vertxSupplier = context.getValue("proxykey52");
         Object recorder = out[0];
         context.putValue("proxykey122", ((VertxHttpRecorder)recorder).initializeRouter(((Supplier)vertxSupplier)));
         Object frameworkVertxSupplier = context.getValue("proxykey52");
         // A second initializeRouter call yields a separate router from the same supplier, and
         // each route below picks one of the two by its key.
         context.putValue("proxykey123", ((VertxHttpRecorder)recorder).initializeRouter(((Supplier)frameworkVertxSupplier)));
         // A BasicRoute is passed to addRoute as the Function argument, so each health route is
         // defined only by the path set on it.
         out[1] = new BasicRoute();
         Object healthRoute = out[1];
         ((BasicRoute)healthRoute).setPath("/health");
         out[2] = healthRoute;
         out[3] = new SmallRyeHealthHandler();
         // out[4] aliases the handler in out[3], and each later health route repeats this
         // create-and-alias pattern with its own slots.
         out[4] = out[3];
         // The router is read from the context again for every route rather than kept in a local.
         Object healthRouter = context.getValue("proxykey123");
         Object healthRouteFunction = out[2];
         Object healthHandler = out[4];
         // The health, liveness, readiness, group, wellness and metrics routes all use BLOCKING,
         // while the GraphQL routes use NORMAL.
         HandlerType healthType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)healthRouter), ((Function)healthRouteFunction), ((Handler)healthHandler), healthType);
         out[5] = new BasicRoute();
         Object livenessRoute = out[5];
         ((BasicRoute)livenessRoute).setPath("/health/live");
         out[6] = livenessRoute;
         out[7] = new SmallRyeLivenessHandler();
         out[8] = out[7];
         Object livenessRouter = context.getValue("proxykey123");
         Object livenessRouteFunction = out[6];
         Object livenessHandler = out[8];
         HandlerType livenessType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)livenessRouter), ((Function)livenessRouteFunction), ((Handler)livenessHandler), livenessType);
         out[9] = new BasicRoute();
         Object readinessRoute = out[9];
         ((BasicRoute)readinessRoute).setPath("/health/ready");
         out[10] = readinessRoute;
         out[11] = new SmallRyeReadinessHandler();
         out[12] = out[11];
         Object readinessRouter = context.getValue("proxykey123");
         Object readinessRouteFunction = out[10];
         Object readinessHandler = out[12];
         HandlerType readinessType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)readinessRouter), ((Function)readinessRouteFunction), ((Handler)readinessHandler), readinessType);
         out[13] = new BasicRoute();
         Object groupRoute = out[13];
         ((BasicRoute)groupRoute).setPath("/health/group");
         out[14] = groupRoute;
         out[15] = new SmallRyeHealthGroupHandler();
         out[16] = out[15];
         Object groupRouter = context.getValue("proxykey123");
         Object groupRouteFunction = out[14];
         Object groupHandler = out[16];
         HandlerType groupType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)groupRouter), ((Function)groupRouteFunction), ((Handler)groupHandler), groupType);
         out[17] = new BasicRoute();
         Object wellnessRoute = out[17];
         ((BasicRoute)wellnessRoute).setPath("/health/well");
         out[18] = wellnessRoute;
         out[19] = new SmallRyeWellnessHandler();
         out[20] = out[19];
         Object wellnessRouter = context.getValue("proxykey123");
         Object wellnessRouteFunction = out[18];
         Object wellnessHandler = out[20];
         HandlerType wellnessType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)wellnessRouter), ((Function)wellnessRouteFunction), ((Handler)wellnessHandler), wellnessType);
         // Both GraphQL registrations target the main router. The pairs
         // "proxykey108"/"proxykey106" and "proxykey110"/"proxykey109" are the route function and
         // handler from addAdditionalRoutes, whose matchers both use "/graphql" with orders 1 and
         // 2.
         Object apolloRouter = context.getValue("proxykey122");
         Object apolloRouteFunction = context.getValue("proxykey108");
         Object apolloHandler = context.getValue("proxykey106");
         HandlerType apolloType = HandlerType.NORMAL;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)apolloRouter), ((Function)apolloRouteFunction), ((Handler)apolloHandler), apolloType);
         Object graphqlRouter = context.getValue("proxykey122");
         Object graphqlRouteFunction = context.getValue("proxykey110");
         Object graphqlHandler = context.getValue("proxykey109");
         HandlerType graphqlType = HandlerType.NORMAL;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)graphqlRouter), ((Function)graphqlRouteFunction), ((Handler)graphqlHandler), graphqlType);
         // The wildcard metrics route and the plain "/metrics" route get separate handlers from
         // "proxykey119" and "proxykey120", and the wildcard one is registered first.
         out[21] = new BasicRoute();
         Object metricsWildcardRoute = out[21];
         ((BasicRoute)metricsWildcardRoute).setPath("/metrics/*");
         out[22] = metricsWildcardRoute;
         Object metricsWildcardRouter = context.getValue("proxykey123");
         Object metricsWildcardRouteFunction = out[22];
         Object metricsWildcardHandler = context.getValue("proxykey119");
         HandlerType metricsWildcardType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)metricsWildcardRouter), ((Function)metricsWildcardRouteFunction), ((Handler)metricsWildcardHandler), metricsWildcardType);
         out[23] = new BasicRoute();
         Object metricsRoute = out[23];
         ((BasicRoute)metricsRoute).setPath("/metrics");
         out[24] = metricsRoute;
         Object metricsRouter = context.getValue("proxykey123");
         Object metricsRouteFunction = out[24];
         Object metricsHandler = context.getValue("proxykey120");
         HandlerType metricsType = HandlerType.BLOCKING;
         ((VertxHttpRecorder)recorder).addRoute(((RuntimeValue)metricsRouter), ((Function)metricsRouteFunction), ((Handler)metricsHandler), metricsType);
      }
}
