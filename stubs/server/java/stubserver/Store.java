/*
 * Part of the stand-in for the app's server: the seed (stubs/server/seed.json) and the state the
 * run builds on it (members and their sessions, orders, favourites, comments, uploads), plus the
 * small JSON helpers the paths share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    static final String SESSION_COOKIE = "gull_session";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject seed;
    /** session token -> member */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    final File uploads;
    final JsonArray orders = new JsonArray();
    /** day stock already sold: "skuId@date" -> count */
    final Map<String, Integer> sold = new HashMap<>();

    Store(File seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // a series carries only what differs from the seed's seriesDefaults
        JsonObject defaults = seed.getAsJsonObject("seriesDefaults");
        for (JsonElement p : arr("products")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("series")) {
                JsonObject series = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                    if (!series.has(d.getKey())) {
                        series.add(d.getKey(), d.getValue().deepCopy());
                    }
                }
                if (!series.has("title_local")) {
                    series.addProperty("title_local", series.get("title").getAsString());
                }
            }
        }
        uploads = Files.createTempDirectory("stub-server-uploads").toFile();
        uploads.deleteOnExit();
        for (JsonElement m : arr("members")) {
            JsonObject member = m.getAsJsonObject();
            if (!member.has("favorites")) {
                member.add("favorites", new JsonArray());
            }
            if (!member.has("passengers")) {
                member.add("passengers", new JsonArray());
            }
            if (!member.has("addresses")) {
                member.add("addresses", new JsonArray());
            }
        }
    }

    JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The element of a seed array with that id, or null. */
    JsonObject byId(String key, int id) {
        return byId(arr(key), id);
    }

    static JsonObject byId(JsonArray array, long id) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** Like byId, but an unknown id answers a non-zero code. */
    JsonObject need(String key, int id, String what) throws Fail {
        JsonObject o = byId(key, id);
        if (o == null) {
            throw new Fail(10404, what + "不存在（编号 " + id + "）");
        }
        return o;
    }

    /** A new id above every id of the seed array. */
    int nextId(String key, JsonArray array) {
        int max = counters.containsKey(key) ? counters.get(key) : 0;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        counters.put(key, max + 1);
        return max + 1;
    }

    // ---- members and sessions

    String newSession(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member);
        return token;
    }

    /** The member of the request: the session cookie, a "token" header or a "userid" header. */
    JsonObject sessionMember(Headers headers) {
        List<String> cookies = headers.get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE) && sessions.containsKey(kv[1])) {
                        return sessions.get(kv[1]);
                    }
                }
            }
        }
        String token = headers.getFirst("token");
        if (token != null && sessions.containsKey(token)) {
            return sessions.get(token);
        }
        for (String name : new String[]{"userid", "uid"}) {
            String uid = headers.getFirst(name);
            if (uid != null && uid.matches("\\d+")) {
                JsonObject m = memberById(Long.parseLong(uid));
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    JsonObject memberById(long id) {
        for (JsonElement e : arr("members")) {
            if (e.getAsJsonObject().get("userid").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The currency of that id, or 人民币 (CNY) when the id names none. */
    JsonObject currency(String id) {
        JsonObject cny = null;
        for (JsonObject c : list(arr("currencies"))) {
            if (s(c, "id").equals(id)) {
                return c;
            }
            cny = s(c, "code").equals("CNY") ? c : cny;
        }
        return cny;
    }

    String nickname(long memberId) {
        JsonObject m = memberById(memberId);
        return m == null ? "游客" : s(m, "nickname");
    }

    // ---- uploads

    /** Keeps an uploaded file and answers the path it is served under. */
    String keep(Req.Part part) throws IOException {
        String ext = part.filename != null && part.filename.contains(".")
                ? part.filename.substring(part.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".png";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        File f = new File(uploads, name);
        Files.write(f.toPath(), part.bytes);
        f.deleteOnExit();
        return "/upload/" + name;
    }

    File uploaded(String name) {
        if (!name.matches("[A-Za-z0-9.]+")) {
            return null;
        }
        File f = new File(uploads, name);
        return f.isFile() ? f : null;
    }

    // ---- JSON helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** A copy of the object with only the keys listed (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** A copy of the object without the keys listed. */
    static JsonObject drop(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }

    static boolean contains(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(o);
        }
        return out;
    }

    static boolean like(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static int page(Req req) {
        return Math.max(1, req.num("page", 1));
    }

    static int pageSize(Req req) {
        int size = req.num("pageSize", req.num("pagesize", 10));
        return size < 1 ? 10 : size;
    }

    /** One page of the list: {"page","pageCount","dataCount","pageSize","data"}. */
    static JsonObject paged(List<JsonObject> all, Req req) {
        int page = page(req);
        int size = pageSize(req);
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("pageCount", (all.size() + size - 1) / size);
        out.addProperty("dataCount", String.valueOf(all.size()));
        out.addProperty("pageSize", String.valueOf(size));
        out.add("data", array(pageOf(all, req)));
        return out;
    }

    static List<JsonObject> pageOf(List<JsonObject> all, Req req) {
        int page = page(req);
        int size = pageSize(req);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Comparator<JsonObject> byNumber(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(d(a, key), d(b, key));
            }
        };
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** A "yyyy-MM-dd" field; its absence or a wrong form answers a non-zero code. */
    static LocalDate date(Req req, String name, String label) throws Fail {
        String v = req.need(name, label);
        try {
            return LocalDate.parse(v.trim(), DAY);
        } catch (RuntimeException e) {
            throw new Fail(10003, label + "格式不对（应为 yyyy-MM-dd）: " + v);
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
