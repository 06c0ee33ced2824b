package org.kie.kogito.index.vertx;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.inject.Singleton;

/**
 * The bean behind the two GraphQL routes at /graphql: WebSocket requests go to the Apollo
 * WebSocket handler, the others to the HTTP handler, both over one GraphQL built from
 * schema.graphqls.
 */
@Singleton
public class ReactiveGraphqlRouterProducer {
    private final GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
            new SchemaParser().parse(new InputStreamReader(getClass().getResourceAsStream("/schema.graphqls"), StandardCharsets.UTF_8)),
            RuntimeWiring.newRuntimeWiring().build())).build();
    private final ApolloWSHandler apolloWSHandler = ApolloWSHandler.create(graphQL);
    private final GraphQLHandler graphQLHandler = GraphQLHandler.create(graphQL);

    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }
}
