/*
 * Stand-in for the app's content backend, which is not in the tree: a small HTTP server on
 * loopback that answers POST /<Controller>/<action> with a JSON body. Each answer is computed from
 * the data files it ships (contentserver/*.json) and from what it was sent; the order records it
 * keeps stay unpaid unless a test's own call marks an order paid.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {

    /** One endpoint: computes the answer to a request body. */
    public interface Endpoint {
        JSONObject handle(JSONObject body) throws Exception;
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer server;
    public final Orders orders = new Orders();

    public ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        // app: start, home, me, update
        CoreEndpoints.register(this);

        // education, pre-school
        EduEndpoints.register(this);

        // player
        MeEndpoints.register(this);

        // campaigns, payment
        PayEndpoints.register(this);

    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Answers GET requests under a path prefix itself, e.g. files to download. */
    public void registerFiles(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:8090/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Reads one of the data files that ship with the server. */
    public static JSONObject data(String name) {
        try (InputStream in = ContentServer.class.getResourceAsStream("/contentserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no data file " + name);
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Endpoint endpoint = endpoints.get(path);
        int code = 200;
        String answer;
        try {
            if (endpoint == null) {
                code = 404;
                answer = "{\"status\":0,\"msg\":\"no such endpoint\"}";
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                answer = endpoint.handle(body).toString();
            }
        } catch (Exception e) {
            code = 500;
            answer = "{\"status\":0,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
