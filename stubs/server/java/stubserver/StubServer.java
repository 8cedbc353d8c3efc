/*
 * Stands in for the app's server (the travel back end the Retrofit services of the app call).
 * A small working replacement on the JDK's com.sun.net.httpserver with Gson for JSON. Its data
 * comes from stubs/server/seed.json (system property "server.seed" overrides the path); what users
 * change (members, passengers, addresses, favourites, comments, orders, groups) is kept in memory
 * for the run, uploaded files in a temp folder. Every answer is {"code":..,"message":..,"data":..};
 * code 0 is success. Prices are answered in the currency that the "currency" header names (the seed's
 * currencies, converted by its rates; 人民币 without one). The "sign" header is ignored.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class StubServer {

    /** One server path: answers the request's data or throws Fail for a non-zero code. */
    public interface Handler {
        JsonElement handle(Req req) throws Fail;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port, File seed) throws IOException {
        store = new Store(seed);
        HomeApi.register(this);
        HotelApi.register(this);
        ProductApi.register(this);
        OrderApi.register(this);
        MemberApi.register(this);
        ArticleApi.register(this);
        CommentApi.register(this);
        GroupApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(Integer.parseInt(System.getProperty("server.port", "8089")));
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", Png.solid(name));
                return;
            }
            if (path.startsWith("/upload/")) {
                File f = store.uploaded(path.substring(8));
                if (f == null) {
                    answer(ex, 404, 404, "文件不存在", JsonNull.INSTANCE);
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (path.startsWith("/supplier/")) {
                // the booking page of a supplier whose rates redirect (its "url" in the seed)
                JsonObject supplier = store.byId("suppliers", Integer.parseInt(path.substring(10)));
                if (supplier == null) {
                    answer(ex, 404, 404, "供应商不存在", JsonNull.INSTANCE);
                } else {
                    String name = supplier.get("name").getAsString();
                    send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + name
                            + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                answer(ex, 404, 404, "接口不存在: " + path, JsonNull.INSTANCE);
                return;
            }
            Req req = Req.parse(ex, store);
            JsonElement data;
            synchronized (store) {
                data = handler.handle(req);
            }
            if (req.cookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", Store.SESSION_COOKIE + "=" + req.cookie + "; Path=/");
            }
            answer(ex, 200, 0, req.message, data == null ? new JsonObject() : absolute(data, req.base));
        } catch (Fail f) {
            answer(ex, 200, f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, 500, "服务器错误: " + e, JsonNull.INSTANCE);
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, int status, int code, String message, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Image and page paths of the seed ("/img/..", "/upload/..", "/supplier/..", also comma lists) become URLs on the host the app called. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && (p.getAsString().startsWith("/img/") || p.getAsString().startsWith("/upload/") || p.getAsString().startsWith("/supplier/"))) {
                // a single path or a comma list of them (comment pictures)
                StringBuilder sb = new StringBuilder();
                for (String part : p.getAsString().split(",")) {
                    sb.append(sb.length() == 0 ? "" : ",").append(part.startsWith("/") ? base + part : part);
                }
                return new JsonPrimitive(sb.toString());
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolute(item, base));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolute(en.getValue(), base));
            }
            return out;
        }
        return e;
    }
}
