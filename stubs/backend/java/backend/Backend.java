package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the app's two backends (the node server under {@code node/performance/app/} and
 * the java server under {@code java/app/}), which can't be had here. It keeps what the app sends in
 * a {@link Store} seeded from {@code stubs/backend/seed.json} and answers from it. It listens on
 * loopback only; the app reaches it through the system property {@code performance.backend}.
 */
public class Backend {
    public static final String NODE = "/node/performance/app/";
    public static final String JAVA = "/java/app/";

    /** One endpoint: turns a request into the JSON answer. */
    public interface Route {
        JsonElement handle(Request request);
    }

    /** An endpoint that answers raw bytes for any path under its prefix (e.g. uploaded files under show). */
    public interface FileRoute {
        /** The bytes for the rest of the path after the prefix, or null when there are none. */
        byte[] handle(String rest);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, FileRoute> fileRoutes = new HashMap<>();
    private final HttpServer server;
    public final Store store = new Store();

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        reset();
        UserRoutes.register(this);
        JournalRoutes.register(this);
        PerformanceSetupRoutes.register(this);
        MineRoutes.register(this);
        PersonnelRoutes.register(this);
        OrderRoutes.register(this);
        FileRoutes.register(this);
        CalendarRoutes.register(this);
        AttendanceRoutes.register(this);
        AppealRoutes.register(this);
        StatisticsRoutes.register(this);
        ProcessRoutes.register(this);
        ScoringRoutes.register(this);
        InterviewRoutes.register(this);
        MessageRoutes.register(this);
        HomeRoutes.register(this);
    }

    /** Adds an endpoint; base is {@link #NODE} or {@link #JAVA}, path as RetrofitService names it. */
    public void route(String base, String path, Route route) {
        routes.put(base + path, route);
    }

    /** Adds a raw-bytes endpoint answering every path that starts with base + prefix. */
    public void files(String base, String prefix, FileRoute route) {
        fileRoutes.put(base + prefix, route);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL that {@code performance.backend} takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Drops everything stored and loads the seed again. */
    public void reset() throws IOException {
        store.load(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        int code = 200;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Route route = routes.get(URLDecoder.decode(path, "UTF-8").trim());
            byte[] file = route == null ? file(URLDecoder.decode(path, "UTF-8")) : null;
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            if (route == null) {
                code = 404;
                answer = ("{\"status\":false,\"msg\":\"no such endpoint: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = Request.parse(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
                JsonElement result;
                synchronized (store) {
                    result = route.handle(request);
                }
                answer = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = new Gson().toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] file(String path) {
        for (Map.Entry<String, FileRoute> e : fileRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                synchronized (store) {
                    return e.getValue().handle(path.substring(e.getKey().length()));
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A node-side success: {@code status} true, {@code msg}, and {@code data} when given. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("msg", "success");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A node-side refusal with its message. */
    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** A java-side success: {@code code} "000000", {@code message}, and {@code data} when given. */
    public static JsonObject done(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "000000");
        o.addProperty("message", "success");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A java-side refusal with its code and message. */
    public static JsonObject refuse(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonElement parseJson(String text) {
        return new JsonParser().parse(text);
    }

    /** Starts the replacement on the port that {@code backend.port} gives (8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.getInteger("backend.port", 8080));
        backend.start();
        System.out.println("backend at " + backend.url());
    }
}
