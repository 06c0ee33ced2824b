/*
 * Runs the program as a separate JVM on a free port with CORS turned on, waits for its listening
 * log line, checks a CORS preflight, then stops it with SIGTERM and checks the log for a clean
 * shutdown. All output is gathered into one buffer across start, run and stop, so the final
 * assertions see everything the process wrote.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The program started as its own process, with a port and CORS set, and stopped by SIGTERM. */
class StartStopTest {

    @Test
    void listensOnTheSetPortAnswersCorsPreflightAndStopsCleanlyOnSigterm() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The child uses the java binary and class path of this JVM, and redirectErrorStream
        // merges stderr into stdout so log lines from either stream are searched.
        Process program = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=" + port, "-Dquarkus.http.cors=true",
                ApplicationImpl.class.getName()).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(program.getInputStream()))) {
            String line;
            // Reads until the listening line or end of stream; since the child keeps running, this
            // line is what tells the test the server is up.
            do {
                line = lines.readLine();
                output.append(line).append('\n');
            } while (line != null && !line.contains("Listening on: "));
            assertTrue(output.toString().contains("Listening on: http://0.0.0.0:" + port), output.toString());

            HttpResponse<String> preflight = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/graphql"))
                    .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                    .header("Origin", "http://example.org").header("Access-Control-Request-Method", "POST").build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals("http://example.org", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
            assertEquals("POST", preflight.headers().firstValue("Access-Control-Allow-Methods").orElse(null));

            program.toHandle().destroy(); // SIGTERM
            // The process must exit within 30 seconds; the remaining output, including the
            // shutdown message, is then drained.
            assertTrue(program.waitFor(30, TimeUnit.SECONDS));
            for (line = lines.readLine(); line != null; line = lines.readLine()) {
                output.append(line).append('\n');
            }
        } finally {
            // Runs even when an assertion fails, so the child never outlives the test.
            program.destroyForcibly();
        }
        assertTrue(output.toString().contains("web-service stopped in"), output.toString());
        assertFalse(output.toString().contains("ERROR") || output.toString().contains("failed"), output.toString());
    }
}
