/*
 * Part of the stand-in for the app's server: products (lists with filters, details, series,
 * ticket attributes and the day prices of their skus), categories and the destination list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

public class ProductApi {

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/product/series", req -> {
            JsonObject p = st.need("products", req.id("pid"), "产品");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("series")) {
                out.add(seriesOut(e.getAsJsonObject(), req));
            }
            return out;
        });

        server.route("/v1/product/product", req -> detail(st, st.need("products", req.id("pid"), "产品"), req));

        server.route("/v1/common/category", req -> st.arr("categories"));

        server.route("/v1/destination/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("destinations")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject nation = Store.pick(d, "id", "name");
                JsonArray children = new JsonArray();
                for (JsonObject a : areasOf(st, i(d, "id"))) {
                    children.add(Store.pick(a, "id", "name"));
                }
                nation.add("children", children);
                out.add(nation);
            }
            return out;
        });

        server.route("/v1/product/products", req -> {
            List<JsonObject> all = new ArrayList<>();
            int nation = req.num("nation", 0);
            int area = req.num("area", 0);
            int category = req.num("category", 0);
            int sub = req.num("subcategory", 0);
            String promotion = req.str("promotion");
            for (JsonObject p : Store.list(st.arr("products"))) {
                if ((nation == 0 || i(p, "nation_id") == nation) && (area == 0 || i(p, "area_id") == area)
                        && (category == 0 || i(p, "category_id") == category) && (sub == 0 || i(p, "sub_category_id") == sub)
                        && (promotion == null || promotion.equals(s(p, "promotion")))) {
                    all.add(item(st, p, req));
                }
            }
            String sort = req.str("sort", "");
            if (sort.equals("sales")) {
                all.sort(Store.byNumber("sales_count").reversed());
            } else if (sort.equals("newest")) {
                all.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")));
            } else if (sort.equals("popularity")) {
                all.sort(Store.byNumber("comment_count").thenComparing(Store.byNumber("rating")).reversed());
            } else if (sort.equals("price") || sort.equals("priceAsc")) {
                all.sort(Store.byNumber("price"));
            } else if (sort.equals("priceDesc")) {
                all.sort(Store.byNumber("price").reversed());
            }
            for (JsonObject o : all) {
                o.remove("created_at");
            }
            return Store.paged(all, req);
        });

        server.route("/v1/product/attributes", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : series(st, req.id("sid")).getAsJsonArray("attributes")) {
                out.add(e);
            }
            return out;
        });

        server.route("/v1/product/price", req -> {
            JsonObject se = series(st, req.id("sid"));
            LocalDate from = req.str("startDate") != null ? Store.date(req, "startDate", "开始日期") : startDate(se);
            LocalDate to = req.str("endDate") != null ? Store.date(req, "endDate", "结束日期") : from.plusDays(61);
            JsonObject out = new JsonObject();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                out.add(day.format(Store.DAY), dayTickets(st, se, day, req));
            }
            return out;
        });
    }

    /** The series with that id, looked up over every product. */
    static JsonObject series(Store st, int sid) throws Fail {
        for (JsonElement p : st.arr("products")) {
            JsonObject se = Store.byId(p.getAsJsonObject().getAsJsonArray("series"), sid);
            if (se != null) {
                return se;
            }
        }
        throw new Fail(10404, "产品规格不存在（编号 " + sid + "）");
    }

    static JsonObject productOf(Store st, JsonObject series) {
        return st.byId("products", i(series, "pid"));
    }

    static LocalDate startDate(JsonObject series) {
        return Store.today().plusDays(i(series, "pre_days"));
    }

    static boolean closed(JsonObject series, LocalDate day) {
        return Store.contains(series.getAsJsonArray("closedWeekdays"), day.getDayOfWeek().getValue() % 7);
    }

    /** The sku's price on that day: its week row, Sunday first. */
    static double price(JsonObject sku, LocalDate day) {
        return sku.getAsJsonArray("week").get(day.getDayOfWeek().getValue() % 7).getAsDouble();
    }

    static int stock(Store st, JsonObject sku, LocalDate day) {
        Integer sold = st.sold.get(i(sku, "id") + "@" + day.format(Store.DAY));
        return i(sku, "stock") - (sold == null ? 0 : sold);
    }

    /** A day's tickets keyed by their attribute combination, or JSON null when the day is closed or sold out. */
    static JsonElement dayTickets(Store st, JsonObject se, LocalDate day, Req req) {
        if (day.isBefore(startDate(se)) || closed(se, day)) {
            return JsonNull.INSTANCE;
        }
        JsonObject tickets = new JsonObject();
        int left = 0;
        for (JsonElement e : se.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("id", i(sku, "id"));
            t.addProperty("sku", s(sku, "sku"));
            t.addProperty("price", Store.money(req.price(price(sku, day))));
            int stock = Math.max(0, stock(st, sku, day));
            t.addProperty("stock", String.valueOf(stock));
            left += stock;
            tickets.add(s(sku, "key"), t);
        }
        return left == 0 ? JsonNull.INSTANCE : tickets;
    }

    /** The lowest price of the series on its first bookable day. */
    static double fromPrice(JsonObject se) {
        LocalDate day = startDate(se);
        for (int n = 0; n < 7 && closed(se, day); n++) {
            day = day.plusDays(1);
        }
        double min = Double.MAX_VALUE;
        for (JsonElement e : se.getAsJsonArray("skus")) {
            double p = price(e.getAsJsonObject(), day);
            if (p > 0) {
                min = Math.min(min, p);
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static double fromPriceOfProduct(JsonObject p) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : p.getAsJsonArray("series")) {
            min = Math.min(min, fromPrice(e.getAsJsonObject()));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static JsonObject seriesOut(JsonObject se, Req req) {
        JsonObject out = Store.drop(se, "pid", "closedWeekdays", "attributes", "skus");
        out.addProperty("price", Store.money(req.price(fromPrice(se))));
        out.addProperty("orderStartDate", startDate(se).format(Store.DAY));
        return out;
    }

    static String placeName(Store st, JsonObject p) {
        JsonObject area = st.byId("areas", i(p, "area_id"));
        JsonObject nation = st.byId("destinations", i(p, "nation_id"));
        return (nation == null ? "" : s(nation, "name")) + (area == null ? "" : "·" + s(area, "name"));
    }

    static List<JsonObject> areasOf(Store st, int nationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.list(st.arr("areas"))) {
            if (i(a, "nation_id") == nationId) {
                out.add(a);
            }
        }
        return out;
    }

    /** A list row (ProductsItemData). */
    static JsonObject item(Store st, JsonObject p, Req req) {
        JsonObject stats = CommentApi.stats(st, i(p, "category_id"), i(p, "id"));
        JsonObject o = Store.pick(p, "id", "title", "original_price", "promotion_type", "sales_count", "nation_id", "area_id",
                "service_languages", "thumb", "discount", "promotion", "created_at");
        o.addProperty("pictures", s(p, "thumb"));
        o.addProperty("price", Store.money(req.price(fromPriceOfProduct(p))));
        o.addProperty("comment_count", i(stats, "comment_count"));
        o.addProperty("rating", rating(p, stats));
        o.addProperty("comment_rating", d(stats, "rating"));
        o.addProperty("url", "/product/" + i(p, "id"));
        o.addProperty("destination", placeName(st, p));
        o.addProperty("currency_symbol", req.symbol());
        return o;
    }

    /** The product's rating: its comments' average, else the seed's. */
    static String rating(JsonObject p, JsonObject stats) {
        return i(stats, "comment_count") > 0 ? String.valueOf(d(stats, "rating")) : s(p, "rating");
    }

    /** A Recommendation of the home and search screens. */
    static JsonObject recommendation(Store st, JsonObject p, Req req) {
        JsonObject stats = CommentApi.stats(st, i(p, "category_id"), i(p, "id"));
        JsonObject o = Store.pick(p, "id", "thumb", "title", "original_price");
        o.addProperty("price", Store.money(req.price(fromPriceOfProduct(p))));
        o.addProperty("currency_symbol", req.symbol());
        o.addProperty("destination", placeName(st, p));
        o.addProperty("sales_count_total", i(p, "sales_count"));
        o.addProperty("comment_rating", rating(p, stats));
        o.addProperty("rating", rating(p, stats));
        return o;
    }

    static JsonObject detail(Store st, JsonObject p, Req req) {
        int id = i(p, "id");
        JsonObject o = Store.drop(p, "series", "promotion", "created_at", "rating");
        JsonObject stats = CommentApi.stats(st, i(p, "category_id"), id);
        o.addProperty("price", Store.money(req.price(fromPriceOfProduct(p))));
        o.addProperty("currency_symbol", req.symbol());
        o.addProperty("destination", placeName(st, p));
        o.addProperty("sales_count_total", i(p, "sales_count"));
        o.addProperty("sales_count", String.valueOf(i(p, "sales_count")));
        o.addProperty("mapUrl", "/img/map-product-" + id + ".png");
        o.addProperty("validate_txt", "购买后 90 天内有效");
        o.addProperty("is_favorite", MemberApi.isFavorite(req.member, "product", id) ? 1 : 0);
        JsonObject comment = new JsonObject();
        comment.add("url", CommentApi.brief(st, i(p, "category_id"), id));
        o.add("comment", comment);
        o.add("share", share(s(p, "title"), s(p, "thumb"), "/product/" + id, s(p, "content"), req));
        return o;
    }

    static JsonObject share(String title, String thumb, String path, String content, Req req) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("thumb", thumb);
        share.addProperty("url", req.base + path);
        share.addProperty("content", content);
        return share;
    }

    /** Products of a destination by sales, for search and recommendations. */
    static List<JsonObject> ofNation(Store st, int nation) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Store.list(st.arr("products"))) {
            if (nation == 0 || i(p, "nation_id") == nation) {
                out.add(p);
            }
        }
        Collections.sort(out, Store.byNumber("sales_count").reversed());
        return out;
    }
}
