// Stands in for the app's backend (the hosts in http/HttpUrlConfig): a small HTTP server on
// 127.0.0.1. The app reaches it through MyApplication's Volley queue when -Dlfs.server names it:
// https://host/path?q arrives here as /host/path?q.
package com.obbero.lifefinancialstreet.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each request by host and path: first from the answers a test gave ({@link #answer}),
 * then from the data folder, file {@code <data>/<host>/<path>} ({@code .json} added when the path
 * has no such ending). A file {@code <name>[key=value].json} beside it answers only requests whose
 * query has key=value, e.g. {@code indexSet[type=1].json}. Anything else gets 404. Every request
 * is kept in {@link #requests()}.
 */
public class BackendServer {

    /** One request as it reached the server. */
    public static class Recorded {
        public final String method;
        /** host/path?query, without the scheme */
        public final String url;
        /** query parameters and, for a form POST, the body's parameters */
        public final Map<String, String> params;

        Recorded(String method, String url, Map<String, String> params) {
            this.method = method;
            this.url = url;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + url + " " + params;
        }
    }

    public static final File SAMPLE_DATA = new File("stubs/server/data");

    private final File dataDir;
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The value for -Dlfs.server, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Answer every request whose host/path ends with pathEnd (e.g. "api/public/agreement.json") with body. */
    public void answer(String pathEnd, String body) {
        answers.put(pathEnd, body);
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<Recorded>(requests);
        }
    }

    /** The requests whose host/path ends with pathEnd, oldest first. */
    public List<Recorded> requests(String pathEnd) {
        List<Recorded> found = new ArrayList<Recorded>();
        for (Recorded r : requests()) {
            String hostPath = r.url.contains("?") ? r.url.substring(0, r.url.indexOf('?')) : r.url;
            if (hostPath.endsWith(pathEnd)) {
                found.add(r);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String hostPath = exchange.getRequestURI().getRawPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<String, String>();
        parse(query, params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        requests.add(new Recorded(exchange.getRequestMethod(), hostPath + (query == null ? "" : "?" + query), params));

        String reply = find(hostPath, params);
        byte[] out = (reply != null ? reply : "{\"success\":false,\"code\":0,\"message\":\"no sample data\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply != null ? 200 : 404, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private String find(String hostPath, Map<String, String> params) throws IOException {
        List<String> ends;
        synchronized (answers) {
            ends = new ArrayList<String>(answers.keySet());
        }
        for (int i = ends.size() - 1; i >= 0; i--) {
            if (hostPath.endsWith(ends.get(i))) {
                return answers.get(ends.get(i));
            }
        }
        String decoded = URLDecoder.decode(hostPath, "UTF-8");
        String file = decoded.endsWith(".json") ? decoded : decoded + ".json";
        String stem = file.substring(0, file.length() - ".json".length());
        for (Map.Entry<String, String> p : params.entrySet()) {
            File variant = new File(dataDir, stem + "[" + p.getKey() + "=" + p.getValue() + "].json");
            if (variant.isFile()) {
                return new String(Files.readAllBytes(variant.toPath()), StandardCharsets.UTF_8);
            }
        }
        File plain = new File(dataDir, file);
        return plain.isFile() ? new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
