/*
 * Starts the program once in this JVM on a background thread and a free port, then checks it from
 * outside over HTTP and WebSocket and from inside through the Arc container. The startup method
 * runs once before all tests and sets the port field that send and the WebSocket test read, so
 * every test depends on it having finished. All tests share that one running program, the HTTP
 * client and the beans, so a test that changes container state, such as activating a request
 * context, must undo it before returning.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.qute.Engine;
import io.quarkus.qute.Template;
import io.quarkus.runtime.Application;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.interceptor.InvocationContext;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The program started in this JVM by its own main, with its default settings but the port. */
class ServiceTest {
    static final HttpClient HTTP = HttpClient.newHttpClient();
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed at once so the
        // program can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set before the program starts so that its HTTP server uses this port rather than its
        // default.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        Thread main = new Thread(() -> ApplicationImpl.main(new String[0]));
        // A daemon thread does not keep the JVM alive, so the test run can end while the program
        // still runs.
        main.setDaemon(true);
        main.start();
        // Polls every 100 ms until the program reports itself started; the bound of 600 gives
        // about 60 seconds, and the check fails at once if the main thread has ended, for example
        // because startup threw.
        for (int i = 0; Application.currentApplication() == null || !Application.currentApplication().isStarted(); i++) {
            assertTrue(i < 600 && main.isAlive(), "the program did not start");
            Thread.sleep(100);
        }
    }

    /**
     * Headers come as name, value pairs, so ("Accept", "text/plain") adds one header and an odd
     * count throws on the missing value; a null body sends no body at all.
     */
    static HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void healthAnswersUpOnEachPathAnd404Elsewhere() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/well", "/group" }) {
            HttpResponse<String> response = send("GET", "/q/health" + path, null);
            assertEquals(200, response.statusCode(), path);
            // Spaces are removed first so the check holds whether the JSON is compact or
            // pretty-printed.
            assertTrue(response.body().replace(" ", "").contains("\"status\":\"UP\""), response.body());
        }
        assertEquals(404, send("GET", "/q/health/nope", null).statusCode());
    }

    @Test
    void metricsAnswerEachRegistryAsTextOrJson() throws Exception {
        String all = send("GET", "/q/metrics", null, "Accept", "*/*").body();
        assertTrue(all.contains("base_jvm_uptime_seconds") && all.contains("vendor_memory"), all);
        String base = send("GET", "/q/metrics/base", null, "Accept", "text/plain").body();
        // Asking for one registry must leave the other out: base output has no vendor_ names and
        // vendor output no base_ names.
        assertTrue(base.contains("base_thread_count") && !base.contains("vendor_"), base);
        String vendor = send("GET", "/q/metrics/vendor", null, "Accept", "text/plain").body();
        assertTrue(vendor.contains("vendor_") && !vendor.contains("base_"), vendor);
        // Asking for JSON switches the format; its keys are dotted names such as jvm.uptime under
        // a base object, not the underscored text names.
        HttpResponse<String> json = send("GET", "/q/metrics", null, "Accept", "application/json");
        assertTrue(json.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
        assertTrue(json.body().contains("\"base\"") && json.body().contains("\"jvm.uptime\""), json.body());
        assertEquals(404, send("GET", "/q/metrics/nope", null, "Accept", "*/*").statusCode());
    }

    @Test
    void corsOffByDefaultAddsNoHeaders() throws Exception {
        HttpResponse<String> response = send("OPTIONS", "/q/health", null, "Origin", "http://example.org", "Access-Control-Request-Method", "GET");
        // Header names are lowercased before matching because HTTP header names are
        // case-insensitive.
        assertFalse(response.headers().map().keySet().stream().anyMatch(name -> name.toLowerCase().startsWith("access-control-allow")));
    }

    @Test
    void securityFiltersStandOnTheMainRouterAndLetAnonymousPass() throws Exception {
        Set<Integer> orders = new HashSet<>();
        // Reads the order of every route on the main Router; order is looked up as a declared
        // method and made accessible so the call works even if it is not public.
        for (Route route : Arc.container().instance(Router.class).get().getRoutes()) {
            Method order = route.getClass().getDeclaredMethod("order");
            order.setAccessible(true);
            orders.add((Integer) order.invoke(route));
        }
        // Both -200 and -100 must be among the orders, and the request that follows shows a
        // GraphQL query without credentials still gets 200.
        assertTrue(orders.contains(-200) && orders.contains(-100), orders.toString());
        assertEquals(200, send("GET", "/graphql?query=%7B__typename%7D", null).statusCode());
    }

    @Test
    void graphqlOverHttp() throws Exception {
        String typename = "{\"data\":{\"__typename\":\"Query\"}}";
        // The same query sent by POST with a JSON body and by GET with a URL-encoded parameter
        // must give byte-identical output.
        assertEquals(typename, send("POST", "/graphql", "{\"query\":\"{ __typename }\"}", "Content-Type", "application/json").body());
        assertEquals(typename, send("GET", "/graphql?query=" + URLEncoder.encode("{ __typename }", StandardCharsets.UTF_8), null).body());
        String introspection = send("POST", "/graphql", "{\"query\":\"{ __schema { queryType { name } types { name } } }\"}",
                "Content-Type", "application/json").body();
        assertTrue(introspection.contains("{\"queryType\":{\"name\":\"Query\"}") && introspection.contains("{\"name\":\"__Schema\"}"), introspection);
        // The missing closing brace makes the query unparsable, so the answer carries errors and
        // no data key at all.
        String error = send("POST", "/graphql", "{\"query\":\"{ __typename \"}", "Content-Type", "application/json").body();
        assertTrue(error.startsWith("{\"errors\":[") && !error.contains("\"data\""), error);
    }

    @Test
    void graphqlOverWebSocket() throws Exception {
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        WebSocket socket = HTTP.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://localhost:" + port + "/graphql"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        // Keep-alive messages may arrive at any time, so they are dropped to keep
                        // the queue to the replies the test waits for.
                        if (!data.toString().contains("\"ka\"")) { // keep-alive
                            messages.add(data.toString().replace(" ", ""));
                        }
                        // The JDK WebSocket delivers a further message only after request is
                        // called, so without this the listener would stop after the first message.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        assertEquals("graphql-ws", socket.getSubprotocol());
        // The protocol needs connection_init answered by connection_ack before any start; a start
        // with id 1 then yields one data message followed by complete.
        socket.sendText("{\"type\":\"connection_init\"}", true);
        assertTrue(messages.poll(10, TimeUnit.SECONDS).contains("\"type\":\"connection_ack\""));
        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ __typename }\"}}", true);
        String data = messages.poll(10, TimeUnit.SECONDS);
        assertTrue(data.contains("\"type\":\"data\"") && data.contains("{\"data\":{\"__typename\":\"Query\"}}"), data);
        assertTrue(messages.poll(10, TimeUnit.SECONDS).contains("\"type\":\"complete\""));
    }

    @Test
    void managedExecutorPropagatesTheRequestContextOfItsCaller() throws Exception {
        ManagedExecutor executor = Arc.container().instance(ManagedExecutor.class).get();
        // With no request context active on the caller, the task sees none either.
        assertFalse(executor.supplyAsync(() -> Arc.container().requestContext().isActive()).get(10, TimeUnit.SECONDS));
        // The proxy answers hashCode with 0 because returning null from a method with an int
        // result would throw; every other call returns null, enough here since only identity is
        // compared.
        RoutingContext request = (RoutingContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RoutingContext.class },
                (proxy, method, args) -> method.getName().equals("hashCode") ? 0 : null);
        // Activated on this thread so the stored request belongs to it; the finally block
        // terminates it so later tests start without one.
        Arc.container().requestContext().activate();
        try {
            Arc.container().instance(CurrentVertxRequest.class).get().setCurrent(request);
            // assertSame passes only if the task, on another thread, sees the very object set
            // here, which shows the context was carried over.
            assertSame(request, executor.supplyAsync(() -> Arc.container().instance(CurrentVertxRequest.class).get().getCurrent())
                    .get(10, TimeUnit.SECONDS));
        } finally {
            Arc.container().requestContext().terminate();
        }
    }

    @Test
    void securityCheckStorageAnswersTheCheckOfEachRegisteredMethod() throws Exception {
        SecurityCheckStorage storage = SecurityCheckRecorder.getStorage();
        // The two arrays pair by index: the intercept method of the interceptor at i must map to
        // the check class at i, so both must keep the same order.
        Class<?>[] interceptors = { DenyAllInterceptor.class, RolesAllowedInterceptor.class, PermitAllInterceptor.class, AuthenticatedInterceptor.class };
        Class<?>[] checks = { DenyAllCheck.class, RolesAllowedCheck.class, PermitAllCheck.class, AuthenticatedCheck.class };
        for (int i = 0; i < interceptors.length; i++) {
            SecurityCheck check = storage.getSecurityCheck(interceptors[i].getMethod("intercept", InvocationContext.class));
            assertEquals(checks[i], check.getClass(), interceptors[i].getName());
        }
        // A method with no registered check gives null.
        assertNull(storage.getSecurityCheck(DenyAllInterceptor.class.getMethod("toString")));
    }

    @Test
    void quteEngineRendersTheCacheTemplateAndExtensionMethods() {
        Engine engine = Arc.container().instance(Engine.class).get();
        Template template = engine.getTemplate("kogito-cache-default.xml");
        // Rendering twice with different names shows that data from one render does not carry into
        // the next.
        String first = template.data("name", "first-cache").render();
        String second = template.data("name", "second-cache").render();
        assertTrue(first.contains("\"first-cache\"") && second.contains("\"second-cache\"") && !second.contains("first"), first + second);
        // 7 mod 4 gives 3 and fmt fills the two %s with a and b, so the output is 3 a-b.
        assertEquals("3 a-b", engine.parse("{number.mod(4)} {str:fmt('%s-%s', 'a', 'b')}").data("number", 7).render());
        // An unknown template name gives null rather than an error.
        assertNull(engine.getTemplate("nope.xml"));
    }
}
