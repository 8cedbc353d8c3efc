/*
 * Part of the stand-in for the app's server: the home screens (advertisements, destinations by
 * continent, search, exchange rates, weather, recommendations).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

public class HomeApi {

    static final String[] DEST_FIELDS = {"id", "intercontinental_id", "parent_id", "currency_code", "name", "name_pinyin",
            "english_name", "code", "cover", "intro", "sort", "woeid", "pictures"};

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/common/advertisement", req -> {
            int pid = req.num("pid", 0);
            int did = req.num("did", 0);
            JsonArray out = new JsonArray();
            for (JsonObject ad : Store.list(st.arr("advertisements"))) {
                if ((pid == 0 || i(ad, "pid") == pid) && (did == 0 || i(ad, "did") == did)) {
                    out.add(ad);
                }
            }
            return out;
        });

        server.route("/v1/destination/continent", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.list(st.arr("continents"))) {
                JsonObject o = c.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonObject d : Store.list(st.arr("destinations"))) {
                    if (i(d, "intercontinental_id") == i(c, "id")) {
                        children.add(Store.pick(d, DEST_FIELDS));
                    }
                }
                o.add("children", children);
                out.add(o);
            }
            return out;
        });

        server.route("/v1/common/search-type", req -> st.arr("searchTypes"));

        server.route("/v1/common/search", req -> {
            String keyword = req.need("keyword", "搜索关键字");
            String type = req.str("type", "");
            int destId = req.num("destId", 0);
            List<JsonObject> found = new ArrayList<>();
            if (type.isEmpty() || type.equals("destination")) {
                for (JsonObject d : Store.list(st.arr("destinations"))) {
                    if ((destId == 0 || i(d, "id") == destId)
                            && (Store.like(s(d, "name"), keyword) || Store.like(s(d, "english_name"), keyword) || Store.like(s(d, "intro"), keyword))) {
                        found.add(row(st, "destination", i(d, "id"), s(d, "name"), s(d, "cover"), s(d, "intro"), i(d, "id"), ""));
                    }
                }
            }
            if (type.isEmpty() || type.equals("product")) {
                for (JsonObject p : ProductApi.ofNation(st, destId)) {
                    if (Store.like(s(p, "title"), keyword) || Store.like(s(p, "content"), keyword) || Store.like(ProductApi.placeName(st, p), keyword)) {
                        found.add(row(st, "product", i(p, "id"), s(p, "title"), s(p, "thumb"), s(p, "content"), i(p, "nation_id"), s(p, "created_at")));
                    }
                }
            }
            if (type.isEmpty() || type.equals("hotel")) {
                for (JsonObject h : Store.list(st.arr("hotels"))) {
                    if ((destId == 0 || i(h, "nation_id") == destId) && (Store.like(s(h, "title"), keyword)
                            || Store.like(s(h, "title_en"), keyword) || Store.like(s(h, "address"), keyword))) {
                        found.add(row(st, "hotel", i(h, "id"), s(h, "title"), HotelApi.thumb(h),
                                s(h, "content"), i(h, "nation_id"), s(h, "created_at")));
                    }
                }
            }
            if (type.isEmpty() || type.equals("article")) {
                for (JsonObject a : Store.list(st.arr("articles"))) {
                    if ((destId == 0 || i(a, "destId") == destId) && (Store.like(s(a, "title"), keyword) || Store.like(s(a, "intro"), keyword))) {
                        // an article opens (/v1/article/view) by its destination and category id
                        found.add(row(st, "article", i(a, "categoryId"), s(a, "title"), s(a, "thumb"), s(a, "intro"), i(a, "destId"), s(a, "created_at")));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("page", Store.page(req));
            out.addProperty("dataCount", found.size());
            out.add("data", Store.array(Store.pageOf(found, req)));
            return out;
        });

        server.route("/v1/destination/rate", req -> {
            JsonObject dest = st.need("destinations", req.id("destId"), "目的地");
            JsonObject rates = st.seed.getAsJsonObject("rates");
            String code = s(dest, "currency_code");
            JsonObject local = rates.getAsJsonObject(code);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
                if (e.getKey().equals(code)) {
                    continue;
                }
                JsonObject other = e.getValue().getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("code", e.getKey());
                o.addProperty("name", s(other, "name"));
                o.addProperty("symbol", s(other, "symbol"));
                o.addProperty("base_code", code);
                o.addProperty("base_name", s(local, "name"));
                o.addProperty("base_symbol", s(local, "symbol"));
                // one unit of the destination's currency in this currency
                o.addProperty("rate", String.format(Locale.US, "%.4f", d(local, "rate") / d(other, "rate")));
                out.add(o);
            }
            return out;
        });

        server.route("/v1/destination/weather", req -> {
            JsonObject dest = st.need("destinations", req.id("destId"), "目的地");
            JsonArray out = new JsonArray();
            for (JsonObject a : ProductApi.areasOf(st, i(dest, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s(a, "name"));
                o.addProperty("english_name", s(a, "name_en"));
                o.add("weather", weather(a.getAsJsonObject("weather")));
                out.add(o);
            }
            return out;
        });

        server.route("/v1/destination/recommend", req -> {
            JsonObject dest = st.need("destinations", req.id("destId"), "目的地");
            JsonObject out = new JsonObject();
            out.add("recommend", products(st, dest.getAsJsonArray("recommend"), req));
            out.add("activity", products(st, dest.getAsJsonArray("activity"), req));
            JsonArray hotels = new JsonArray();
            for (JsonObject h : Store.list(st.arr("hotels"))) {
                if (i(h, "nation_id") == i(dest, "id")) {
                    hotels.add(HotelApi.brief(st, h, null, req));
                }
            }
            out.add("hotel", hotels);
            return out;
        });
    }

    private static JsonArray products(Store st, JsonArray ids, Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = st.byId("products", id.getAsInt());
            if (p != null) {
                out.add(ProductApi.recommendation(st, p, req));
            }
        }
        return out;
    }

    private static JsonObject row(Store st, String type, int id, String title, String thumb, String intro, int nation, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("search_type", type);
        String label = "";
        for (JsonObject t : Store.list(st.arr("searchTypes"))) {
            if (s(t, "type").equals(type)) {
                label = s(t, "type_txt");
            }
        }
        o.addProperty("type_txt", label);
        o.addProperty("title", title);
        o.addProperty("thumb", thumb);
        o.addProperty("intro", intro);
        JsonObject dest = st.byId("destinations", nation);
        o.addProperty("nation_name", dest == null ? "" : s(dest, "name"));
        o.addProperty("nation", nation);
        o.addProperty("date", date);
        return o;
    }

    /** The seed's weather of a city in the channel form the app reads; forecast days start today. */
    static JsonObject weather(JsonObject w) {
        JsonObject condition = new JsonObject();
        condition.addProperty("code", s(w, "code"));
        condition.addProperty("text", s(w, "text"));
        condition.addProperty("temp", s(w, "temp"));
        JsonArray forecast = new JsonArray();
        LocalDate day = Store.today();
        for (JsonObject f : Store.list(w.getAsJsonArray("forecast"))) {
            JsonObject o = new JsonObject();
            o.addProperty("day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
            o.addProperty("date", day.format(Store.DAY));
            o.addProperty("low", s(f, "low"));
            o.addProperty("high", s(f, "high"));
            o.addProperty("text", s(f, "text"));
            forecast.add(o);
            day = day.plusDays(1);
        }
        JsonObject guid = new JsonObject();
        guid.addProperty("isPermaLink", "false");
        JsonObject item = new JsonObject();
        item.add("condition", condition);
        item.add("forecast", forecast);
        item.add("guid", guid);
        JsonObject out = new JsonObject();
        out.add("item", item);
        JsonObject atmosphere = new JsonObject();
        atmosphere.addProperty("humidity", s(w, "humidity"));
        out.add("atmosphere", atmosphere);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", s(w, "wind"));
        out.add("wind", wind);
        JsonObject units = new JsonObject();
        units.addProperty("speed", "km/h");
        units.addProperty("temperature", "C");
        out.add("units", units);
        JsonObject astronomy = new JsonObject();
        astronomy.addProperty("sunrise", s(w, "sunrise"));
        astronomy.addProperty("sunset", s(w, "sunset"));
        out.add("astronomy", astronomy);
        return out;
    }
}
