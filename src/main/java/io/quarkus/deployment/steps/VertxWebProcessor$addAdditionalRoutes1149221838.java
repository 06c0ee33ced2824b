/*
 * Creates the two GraphQL route handlers by class name, together with their route functions, and
 * publishes them for the initializeRouter task. The apollo pair goes under "proxykey106" and
 * "proxykey108", and the graphql pair under "proxykey109" and "proxykey110". Each route function
 * comes from a RouteMatcher on "/graphql" with empty produces, consumes and methods arrays and the
 * body handler under "proxykey61".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.RouteMatcher;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;
import io.vertx.core.Handler;

public class VertxWebProcessor$addAdditionalRoutes1149221838 implements StartupTask
{      
      @Override
      public void deploy(StartupContext context)
      {
         context.setCurrentBuildStepName("VertxWebProcessor.addAdditionalRoutes");
         deploy_0(context, new Object[11]);
      }
      
      public void deploy_0(StartupContext context, Object[] out)
      {
         out[0] = new VertxWebRecorder();
         Object recorder = out[0];
         context.putValue("proxykey106", ((VertxWebRecorder)recorder).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54"));
         // The slots are passed out of order: out[2] as produces, out[3] as consumes and out[1] as
         // methods, and all three are empty.
         out[1] = new String[0];
         out[2] = new String[0];
         out[3] = new String[0];
         Object apolloProduces = out[2];
         Object apolloConsumes = out[3];
         Object apolloMethods = out[1];
         // Orders 1 and 2 give the two matchers on the same "/graphql" path distinct orders.
         Integer apolloOrder = 1;
         out[4] = new RouteMatcher("/graphql", null, ((String[])apolloProduces), ((String[])apolloConsumes), ((String[])apolloMethods), apolloOrder);
         out[5] = out[4];
         Object apolloMatcher = out[5];
         // Both route functions wrap the same body handler value from "proxykey61".
         Object apolloBodyHandler = context.getValue("proxykey61");
         context.putValue("proxykey108", ((VertxWebRecorder)recorder).createRouteFunction(((RouteMatcher)apolloMatcher), ((Handler)apolloBodyHandler)));
         context.putValue("proxykey109", ((VertxWebRecorder)recorder).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e"));
         out[6] = new String[0];
         out[7] = new String[0];
         out[8] = new String[0];
         Object graphqlProduces = out[7];
         Object graphqlConsumes = out[8];
         Object graphqlMethods = out[6];
         Integer graphqlOrder = 2;
         // This matcher is built like the first one, with its own empty arrays in slots 6 to 8.
         out[9] = new RouteMatcher("/graphql", null, ((String[])graphqlProduces), ((String[])graphqlConsumes), ((String[])graphqlMethods), graphqlOrder);
         out[10] = out[9];
         Object graphqlMatcher = out[10];
         Object graphqlBodyHandler = context.getValue("proxykey61");
         context.putValue("proxykey110", ((VertxWebRecorder)recorder).createRouteFunction(((RouteMatcher)graphqlMatcher), ((Handler)graphqlBodyHandler)));
      }
}
