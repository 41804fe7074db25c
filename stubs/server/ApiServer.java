/*
 * Stand-in for the app's API server (the real one is not available): a small HTTP server on the
 * JDK's com.sun.net.httpserver, no dependencies, answering from the data files under
 * stubs/server/data. Other areas add endpoints by adding data files only.
 *
 * Run alone (port 18080 is the port of the string resource api_base_url):
 *     java stubs/server/ApiServer.java [port] [dataDir]
 * In tests: ApiServer server = ApiServer.start(18080); ... server.reports ...; server.stop();
 * The data directory is the argument, else the system property "apiserver.data", else
 * stubs/server/data relative to the working directory (Maven's is the project root).
 *
 * A request to /<endpoint>?k1=v1&k2=v2 (query string, or a form body) is answered with:
 *   1. lookup: data/<endpoint>/<v>.json for the first parameter value v that has such a file;
 *   2. search: else every file in data/<endpoint>/ whose text contains a parameter value, as a
 *      JSON array in file-name order, when there is at least one;
 *   3. else data/<endpoint>.json (so an endpoint without parameters has just this file);
 *   4. else 404 with {"code":404,"msg":"not found"}.
 * Data files hold only the data; the answer wraps it as {"code":0,"msg":"ok","data":<file>}
 * (the BaseResponse envelope).
 * Other paths:
 *   GET  /<path>.<ext> with ext other than json (e.g. /icons/tab_calendar_on.png): data/<path>.<ext> as is.
 *   POST /ad/report: the body is Base64 of the UTF-8 report JSON; it is decoded and kept in
 *        reports (arrival order); answer {"code":0,"msg":"ok"}.
 * Endpoints: ad/config (the ad config), home/tabs (the bottom tabs); calendar/home (the day: a
 * month of lunar day texts, December 2026, served for any date), dream/index, dream/sort (by name),
 * dream/search (by keyword, also the detail), remind/list, remind/detail (by id);
 * constellation/fortune (by key); weather/detail (by "lng,lat"), city/list (by parent_id),
 * city/search (by keyword); almanac/day (by date, or by day ganzhi for a search), almanac/yiji.
 * Files: icons/ (the bottom tabs' and operation entries' PNGs), pages/h5.html (the h5 slots' page).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}";

    /** The decoded ad reports, in arrival order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final Path data;
    private final HttpServer http;

    private ApiServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get(System.getProperty("apiserver.data", "stubs/server/data")));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        if (args.length > 1) {
            System.setProperty("apiserver.data", args[1]);
        }
        start(port);
        System.out.println("ApiServer: http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("ad/report")) {
            try {
                reports.add(new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"ok\"}");
            } catch (IllegalArgumentException e) {
                send(exchange, 400, "application/json; charset=utf-8", "{\"code\":400,\"msg\":\"not base64\"}");
            }
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.contains(".") && !name.endsWith(".json")) {
            Path file = data.resolve(path);
            if (Files.isRegularFile(file)) {
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND);
            }
            return;
        }
        List<String> values = values(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            values.addAll(values(body));
        }
        String answer = answer(path, values);
        if (answer == null) {
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"ok\",\"data\":" + answer + "}");
        }
    }

    /** The data for an endpoint and its parameter values by the rules above, or null. */
    private String answer(String endpoint, List<String> values) throws IOException {
        Path dir = data.resolve(endpoint);
        for (String value : values) {
            Path file;
            try {
                file = dir.resolve(value + ".json");
            } catch (InvalidPathException e) {
                continue; // e.g. Chinese text where the JVM's file-name charset is ASCII (LANG=C)
            }
            if (Files.isRegularFile(file)) {
                return Files.readString(file);
            }
        }
        if (Files.isDirectory(dir) && !values.isEmpty()) {
            List<String> found = new ArrayList<>();
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : files.sorted().collect(Collectors.toList())) {
                    String text = Files.readString(file);
                    if (values.stream().anyMatch(text::contains)) {
                        found.add(text);
                    }
                }
            }
            if (!found.isEmpty()) {
                return "[" + String.join(",", found) + "]";
            }
        }
        Path file = data.resolve(endpoint + ".json");
        return Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    /** The non-empty values of a k=v&k=v string, in order. */
    private static List<String> values(String query) {
        List<String> values = new ArrayList<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
                if (pair.contains("=") && !value.isEmpty()) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client's pooled connection would outlive a stopped server.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
