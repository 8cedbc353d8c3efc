/*
 * Part of the stand-in for the app's server: hotels (city search, city places, search filters,
 * lists, details, rooms, rate plans priced from the seed's day prices for the dates and persons
 * sent, price checks).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

public class HotelApi {

    /** The type the app's hotel rows carry (its string "hotel"); cities carry CITY. */
    static final String HOTEL = "酒店";
    static final String CITY = "城市";
    /** Tax and service on top of a night's price. */
    static final double TAX = 0.1;

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/hotel/city-search", req -> {
            String name = req.need("name", "城市或酒店名");
            int nation = req.num("nation_id", 0);
            boolean citiesOnly = "1".equals(req.str("type"));
            JsonArray out = new JsonArray();
            for (JsonObject a : Store.list(st.arr("areas"))) {
                JsonObject dest = st.byId("destinations", i(a, "nation_id"));
                if ((nation == 0 || i(a, "nation_id") == nation) && (Store.like(s(a, "name"), name)
                        || Store.like(s(a, "name_en"), name) || Store.like(s(dest, "name"), name))) {
                    out.add(found(i(a, "id"), s(a, "name"), CITY));
                }
            }
            if (!citiesOnly) {
                for (JsonObject h : Store.list(st.arr("hotels"))) {
                    if ((nation == 0 || i(h, "nation_id") == nation) && (Store.like(s(h, "title"), name) || Store.like(s(h, "title_en"), name))) {
                        out.add(found(i(h, "id"), s(h, "title"), HOTEL));
                    }
                }
            }
            return out;
        });

        server.route("/v1/hotel/city-place", req -> {
            JsonObject city = st.need("areas", req.id("cityId"), "城市");
            JsonObject places = city.getAsJsonObject("places");
            JsonObject out = new JsonObject();
            String[][] groups = {{"subway_lines", "地铁线路"}, {"areaList", "行政区"}, {"stations", "机场/车站"}, {"scenic", "景点"}};
            for (String[] g : groups) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", g[1]);
                JsonArray child = new JsonArray();
                for (JsonObject item : Store.list(places.getAsJsonArray(g[0]))) {
                    child.add(placeItem(item, city, 0));
                }
                bean.add("child", child);
                out.add(g[0], bean);
            }
            return out;
        });

        server.route("/v1/hotel/param", req -> {
            int nation = req.num("nation_id", 0);
            JsonObject out = new JsonObject();
            out.addProperty("checkIn", Store.today().format(Store.DAY));
            out.addProperty("checkOut", Store.today().plusDays(1).format(Store.DAY));
            JsonArray hot = new JsonArray();
            for (JsonObject a : Store.list(st.arr("areas"))) {
                if (nation == 0 || i(a, "nation_id") == nation) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", String.valueOf(i(a, "id")));
                    c.addProperty("name", s(a, "name"));
                    hot.add(c);
                }
            }
            if (hot.size() == 0) {
                throw new Fail(10404, "该目的地暂无酒店城市（编号 " + nation + "）");
            }
            out.add("hot_city", hot);
            out.add("bed_type", st.arr("bedTypes"));
            out.addProperty("adults", 2);
            out.addProperty("kids", 0);
            out.add("kidYears", new JsonArray());
            return out;
        });

        server.route("/v1/hotel/star-and-price", req -> st.seed.get("hotelScreen"));

        server.route("/v1/hotel/hotels", req -> {
            Stay stay = req.str("checkIn") != null || req.str("checkOut") != null
                    ? Stay.of(req, "checkIn", "checkOut", "persons") : null;
            int city = req.num("cityId", 0);
            int area = req.num("area", 0);
            String keyword = req.str("keyword");
            Set<Integer> stars = numbers(req.str("star"));
            Set<Integer> facilities = numbers(req.str("facility"));
            Set<Integer> places = numbers(req.str("place"));
            double[] range = range(req.str("price"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : Store.list(st.arr("hotels"))) {
                double price = lowest(h, stay);
                boolean ok = (city == 0 || i(h, "city_id") == city || i(h, "nation_id") == city)
                        && (area == 0 || i(h, "area_id") == area)
                        && (keyword == null || Store.like(s(h, "title"), keyword) || Store.like(s(h, "title_en"), keyword) || Store.like(s(h, "address"), keyword))
                        && (stars.isEmpty() || stars.contains(i(h, "star")) || (stars.contains(2) && i(h, "star") < 2))
                        && (facilities.isEmpty() || hasAll(h.getAsJsonArray("facility_arr"), facilities))
                        && (places.isEmpty() || hasAny(h.getAsJsonArray("places"), places))
                        && (range == null || (price >= range[0] && price < range[1]));
                if (ok) {
                    rows.add(listItem(st, h, price, req));
                }
            }
            String orderBy = req.str("orderBy", "");
            boolean desc = "desc".equalsIgnoreCase(req.str("orderType", ""));
            Comparator<JsonObject> order = orderBy.equals("price") ? Store.byNumber("price")
                    : orderBy.equals("rating") || orderBy.equals("score") ? Store.byNumber("rating")
                    : orderBy.equals("star") ? Store.byNumber("star")
                    : orderBy.equals("comment") || orderBy.equals("comment_count") ? Store.byNumber("comment_count")
                    : null;
            if (order != null) {
                rows.sort(desc ? order.reversed() : order);
            } else {
                rows.sort(Store.byNumber("sales").reversed());
            }
            for (JsonObject o : rows) {
                o.remove("star");
                o.remove("sales");
            }
            return Store.paged(rows, req);
        });

        server.route("/v1/hotel/hotel", req -> detail(st, st.need("hotels", req.id("id"), "酒店"), req));

        server.route("/v1/hotel/rooms", req -> {
            JsonObject h = st.need("hotels", req.id("id"), "酒店");
            JsonArray out = new JsonArray();
            for (JsonObject r : Store.list(h.getAsJsonArray("rooms"))) {
                out.add(room(r));
            }
            return out;
        });

        server.route("/v1/hotel/beds", req -> {
            int supplier = req.id("supplierId");
            JsonObject h = st.need("hotels", req.id("hotelId"), "酒店");
            Stay stay = Stay.of(req, "checkIn", "checkOut", "persons");
            JsonArray out = new JsonArray();
            for (JsonObject r : Store.list(h.getAsJsonArray("rooms"))) {
                for (JsonObject plan : Store.list(r.getAsJsonArray("ratePlans"))) {
                    if (i(plan, "supplier_id") == supplier) {
                        out.add(inCurrency(bed(st, h, r, plan, stay), req));
                    }
                }
            }
            return out;
        });

        server.route("/v1/hotel/check-price", req -> {
            JsonObject h = st.need("hotels", req.id("hotelId"), "酒店");
            JsonObject r = Store.byId(h.getAsJsonArray("rooms"), req.id("roomId"));
            if (r == null) {
                throw new Fail(10404, "房型不存在（编号 " + req.str("roomId") + "）");
            }
            JsonObject plan = plan(r, req.need("ratePlanId", "价格计划"));
            Stay stay = Stay.of(req, "checkInDate", "checkOutDate", "persons");
            JsonObject bed = inCurrency(bed(st, h, r, plan, stay), req);
            JsonObject out = new JsonObject();
            out.add("hotel", brief(st, h, stay, req));
            out.add("room", room(r));
            out.add("price", bed.get("total_price"));
            out.addProperty("standard_occupancy", i(plan, "standard_occupancy"));
            req.message = "价格有效";
            return out;
        });
    }

    /** The dates and persons of a stay. */
    static class Stay {
        LocalDate in;
        LocalDate out;
        int adults = 1;
        final List<Integer> kids = new ArrayList<>();

        static Stay of(Req req, String inField, String outField, String personsField) throws Fail {
            Stay s = new Stay();
            s.in = Store.date(req, inField, "入住日期");
            s.out = Store.date(req, outField, "离店日期");
            if (s.in.isBefore(Store.today())) {
                throw new Fail(10005, "入住日期不能早于今天");
            }
            if (!s.out.isAfter(s.in)) {
                throw new Fail(10005, "离店日期须晚于入住日期");
            }
            String persons = req.str(personsField);
            if (persons != null) {
                String[] parts = persons.split(",", 2);
                try {
                    s.adults = Math.max(1, Integer.parseInt(parts[0].trim()));
                    if (parts.length > 1) {
                        for (String age : parts[1].split("\\|")) {
                            if (!age.trim().isEmpty()) {
                                s.kids.add(Integer.parseInt(age.trim()));
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    throw new Fail(10003, "入住人数格式不对: " + persons);
                }
            }
            return s;
        }

        int nights() {
            return (int) (out.toEpochDay() - in.toEpochDay());
        }

        /** Adults plus children of 12 and over, who pay as adults. */
        int payingAdults() {
            int n = adults;
            for (int age : kids) {
                if (age >= 12) {
                    n++;
                }
            }
            return n;
        }
    }

    static JsonObject found(int id, String name, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("name", name);
        o.addProperty("type", type);
        return o;
    }

    static JsonObject placeItem(JsonObject item, JsonObject city, int lineId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(item, "id"));
        o.addProperty("name", s(item, "name"));
        o.addProperty("name_en", s(item, "name_en"));
        o.addProperty("pid", lineId);
        o.addProperty("ctrip_id", "");
        o.addProperty("city_id", String.valueOf(i(city, "id")));
        o.addProperty("poi_id", i(item, "id"));
        o.addProperty("nation_id", i(city, "nation_id"));
        o.addProperty("type", i(item, "type"));
        o.addProperty("deleted_at", 0);
        o.addProperty("is_translated", 1);
        o.addProperty("status", 1);
        o.addProperty("city_code", s(city, "name_en"));
        o.addProperty("sort", i(item, "id"));
        o.addProperty("line_id", lineId);
        o.addProperty("map_station_id", 0);
        JsonArray stations = new JsonArray();
        if (item.has("stations")) {
            for (JsonObject sta : Store.list(item.getAsJsonArray("stations"))) {
                stations.add(placeItem(sta, city, i(item, "id")));
            }
        }
        o.add("stations", stations);
        return o;
    }

    static Set<Integer> numbers(String list) {
        Set<Integer> out = new HashSet<>();
        if (list != null) {
            for (String part : list.split("[^0-9]+")) {
                if (!part.isEmpty()) {
                    out.add(Integer.parseInt(part));
                }
            }
        }
        return out;
    }

    /** "a-b" as [a, b); "a-" has no upper end. */
    static double[] range(String price) throws Fail {
        if (price == null) {
            return null;
        }
        String[] parts = price.split("-", -1);
        try {
            double lo = parts[0].trim().isEmpty() ? 0 : Double.parseDouble(parts[0].trim());
            double hi = parts.length < 2 || parts[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(parts[1].trim());
            return new double[]{lo, hi};
        } catch (NumberFormatException e) {
            throw new Fail(10003, "价格区间格式不对: " + price);
        }
    }

    static boolean hasAll(JsonArray have, Set<Integer> wanted) {
        for (int w : wanted) {
            if (!Store.contains(have, w)) {
                return false;
            }
        }
        return true;
    }

    static boolean hasAny(JsonArray have, Set<Integer> wanted) {
        for (int w : wanted) {
            if (Store.contains(have, w)) {
                return true;
            }
        }
        return false;
    }

    static String thumb(JsonObject h) {
        JsonArray images = h.getAsJsonArray("images");
        return images.size() == 0 ? "" : images.get(0).getAsString();
    }

    static JsonObject plan(JsonObject room, String ratePlanId) throws Fail {
        for (JsonObject plan : Store.list(room.getAsJsonArray("ratePlans"))) {
            if (s(plan, "supplier_bed_id").equals(ratePlanId)) {
                return plan;
            }
        }
        throw new Fail(10404, "价格计划不存在: " + ratePlanId);
    }

    /** One night of a rate plan for the stay's persons: the day price plus extra paying adults. */
    static double night(JsonObject plan, LocalDate day, Stay stay) {
        double base = plan.getAsJsonArray("week").get(day.getDayOfWeek().getValue() % 7).getAsDouble();
        int extra = stay == null ? 0 : Math.max(0, stay.payingAdults() - i(plan, "standard_occupancy"));
        return base + extra * d(plan, "extraAdult");
    }

    static JsonObject price(double exclude, String date) {
        JsonObject p = new JsonObject();
        double include = Math.round(exclude * (1 + TAX));
        p.addProperty("priceExclude", exclude);
        p.addProperty("priceInclude", include);
        p.addProperty("price", include);
        p.addProperty("date", date);
        return p;
    }

    /** A rate plan priced for the stay (Bed). */
    static JsonObject bed(Store st, JsonObject h, JsonObject room, JsonObject plan, Stay stay) {
        JsonObject o = Store.pick(plan, "bed_type", "bed_type_name", "breakfast", "breakfast_name", "max_occupancy",
                "standard_occupancy", "cancel_policy", "cancel_able", "supplier_bed_id", "supplier_id");
        JsonArray list = new JsonArray();
        double total = 0;
        for (LocalDate day = stay.in; day.isBefore(stay.out); day = day.plusDays(1)) {
            double n = night(plan, day, stay);
            total += n;
            list.add(price(n, day.format(Store.DAY)));
        }
        o.add("total_price", price(total, stay.in.format(Store.DAY)));
        o.add("average_price", price(Math.round(total / stay.nights()), stay.in.format(Store.DAY)));
        o.add("list_price", list);
        o.addProperty("supplier_hotel_id", "S" + i(plan, "supplier_id") + "-" + i(h, "id"));
        o.addProperty("gt_hotel_id", String.valueOf(i(h, "id")));
        o.addProperty("room_id", i(room, "id"));
        o.addProperty("room_name", s(room, "title"));
        o.addProperty("bed_name", s(room, "title") + "（" + s(plan, "bed_type_name") + "，" + s(plan, "breakfast_name") + "）");
        JsonObject supplier = st.byId("suppliers", i(plan, "supplier_id"));
        // a supplier with a page of its own ("url") takes the booking there
        o.addProperty("url", supplier == null ? "" : s(supplier, "url"));
        o.addProperty("logo", supplier == null ? "" : s(supplier, "logo"));
        o.addProperty("redirect", supplier != null && !s(supplier, "url").isEmpty());
        return o;
    }

    /** A priced rate plan (bed) with its prices in the request's currency. */
    static JsonObject inCurrency(JsonObject bed, Req req) {
        List<JsonObject> prices = Store.list(bed.getAsJsonArray("list_price"));
        prices.add(bed.getAsJsonObject("total_price"));
        prices.add(bed.getAsJsonObject("average_price"));
        for (JsonObject p : prices) {
            for (String k : new String[]{"priceExclude", "priceInclude", "price"}) {
                p.addProperty(k, req.price(d(p, k)));
            }
        }
        return bed;
    }

    /** The lowest average night of the hotel for the stay (tonight when no stay is given). */
    static double lowest(JsonObject h, Stay stay) {
        double min = Double.MAX_VALUE;
        for (JsonObject r : Store.list(h.getAsJsonArray("rooms"))) {
            for (JsonObject plan : Store.list(r.getAsJsonArray("ratePlans"))) {
                double total = 0;
                int nights = 0;
                LocalDate from = stay == null ? Store.today() : stay.in;
                LocalDate to = stay == null ? from.plusDays(1) : stay.out;
                for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
                    total += night(plan, day, stay);
                    nights++;
                }
                min = Math.min(min, Math.round(total / Math.max(1, nights)));
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static JsonObject room(JsonObject r) {
        return Store.drop(r, "ratePlans");
    }

    static JsonArray facilities(Store st, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject f = st.byId("facilities", id.getAsInt());
            if (f != null) {
                out.add(f);
            }
        }
        return out;
    }

    static String cityName(Store st, JsonObject h) {
        JsonObject city = st.byId("areas", i(h, "city_id"));
        return city == null ? "" : s(city, "name");
    }

    /** The district name of the hotel, from its city's places. */
    static String areaName(Store st, JsonObject h) {
        JsonObject city = st.byId("areas", i(h, "city_id"));
        if (city != null) {
            JsonObject district = Store.byId(city.getAsJsonObject("places").getAsJsonArray("areaList"), i(h, "area_id"));
            if (district != null) {
                return s(district, "name");
            }
        }
        return cityName(st, h);
    }

    static String ratingText(double rating) {
        return rating >= 9 ? "超棒" : rating >= 8 ? "很好" : rating >= 6 ? "不错" : rating > 0 ? "一般" : "暂无评分";
    }

    static int commentCategory(Store st) {
        return st.seed.get("hotelCommentCategory").getAsInt();
    }

    /** The hotel's rating: its comments' average, else the seed's. */
    static double rating(Store st, JsonObject h) {
        JsonObject stats = CommentApi.stats(st, commentCategory(st), i(h, "id"));
        return i(stats, "comment_count") > 0 ? d(stats, "rating") : d(h, "rating");
    }

    /** A row of the hotel list (HotelSearchListItem; its fields are strings). */
    static JsonObject listItem(Store st, JsonObject h, double price, Req req) {
        JsonObject stats = CommentApi.stats(st, commentCategory(st), i(h, "id"));
        double rating = rating(st, h);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nation_id", "area_id"}) {
            o.addProperty(k, String.valueOf(i(h, k)));
        }
        for (String k : new String[]{"title", "title_en", "address", "food_service_description", "service_languages", "longitude", "latitude"}) {
            o.addProperty(k, s(h, k));
        }
        o.addProperty("comment_count", String.valueOf(i(stats, "comment_count")));
        o.addProperty("seo_url", "/hotel/" + i(h, "id"));
        o.addProperty("url", req.base + "/hotel/" + i(h, "id"));
        o.addProperty("rating", String.valueOf(rating));
        o.addProperty("rating_text", ratingText(rating));
        o.addProperty("rating_percent", (int) Math.round(rating * 10));
        o.addProperty("price", Store.money(req.price(price)));
        o.addProperty("currency_symbol", req.symbol());
        o.addProperty("thumb", thumb(h));
        o.add("images", h.get("images"));
        o.add("facility_arr", h.get("facility_arr"));
        JsonArray names = new JsonArray();
        for (JsonObject f : Store.list(facilities(st, h.getAsJsonArray("facility_arr")))) {
            names.add(Store.pick(f, "id", "name"));
        }
        o.add("facility_name_arr", names);
        o.addProperty("is_favorite", MemberApi.isFavorite(req.member, "hotel", i(h, "id")) ? 1 : 0);
        o.addProperty("area_name", areaName(st, h));
        o.add("payment_cards", h.get("payment_cards"));
        o.addProperty("star", i(h, "star"));
        o.addProperty("sales", i(h, "sales_count_total"));
        return o;
    }

    /** The short HotelDetail of recommendations, nearby hotels and price checks. */
    static JsonObject brief(Store st, JsonObject h, Stay stay, Req req) {
        JsonObject o = Store.pick(h, "id", "title", "title_en", "address", "star", "nation_id", "city_id", "area_id", "images");
        o.addProperty("thumb", thumb(h));
        o.addProperty("price", req.price(lowest(h, stay)));
        o.addProperty("area_name", areaName(st, h));
        double rating = rating(st, h);
        o.addProperty("rating", String.valueOf(rating));
        o.addProperty("rating_text", ratingText(rating));
        o.addProperty("rating_percent", (int) Math.round(rating * 10));
        return o;
    }

    static JsonObject detail(Store st, JsonObject h, Req req) {
        int id = i(h, "id");
        JsonObject o = Store.drop(h, "rooms", "places");
        Set<Integer> suppliers = new TreeSet<>();
        for (JsonObject r : Store.list(h.getAsJsonArray("rooms"))) {
            for (JsonObject plan : Store.list(r.getAsJsonArray("ratePlans"))) {
                suppliers.add(i(plan, "supplier_id"));
            }
        }
        JsonArray supplierIds = new JsonArray();
        for (int s : suppliers) {
            supplierIds.add(s);
        }
        o.add("suppliers", supplierIds);
        o.addProperty("supplier_count", suppliers.size());
        o.addProperty("price", req.price(lowest(h, null)));
        JsonArray facility = facilities(st, h.getAsJsonArray("facility_arr"));
        o.add("facility", facility);
        o.add("facility_name_arr", facility.deepCopy());
        JsonArray sort = new JsonArray();
        for (String key : new TreeSet<>(h.getAsJsonObject("surroundingData").keySet())) {
            sort.add(Integer.parseInt(key));
        }
        o.add("surroundSort", sort);
        JsonArray nearby = new JsonArray();
        for (JsonObject other : Store.list(st.arr("hotels"))) {
            if (i(other, "id") != id && i(other, "city_id") == i(h, "city_id")) {
                nearby.add(brief(st, other, null, req));
            }
        }
        o.add("nearby", nearby);
        int cat = commentCategory(st);
        o.add("commentData", CommentApi.brief(st, cat, id));
        o.addProperty("comment_count", CommentApi.of(st, cat, id).size());
        double rating = rating(st, h);
        o.addProperty("rating", String.valueOf(rating));
        o.addProperty("rating_text", ratingText(rating));
        o.addProperty("rating_percent", (int) Math.round(rating * 10));
        o.addProperty("sales_count", String.valueOf(i(h, "sales_count_total")));
        o.addProperty("promotion_type", 0);
        o.addProperty("is_translated", "1");
        o.addProperty("status", "1");
        o.addProperty("sort", String.valueOf(id));
        o.addProperty("ctrip_id", 0);
        o.addProperty("seo_title", s(h, "title"));
        o.addProperty("seo_keyword", s(h, "title"));
        o.addProperty("seo_description", s(h, "content"));
        o.addProperty("seo_url", "/hotel/" + id);
        o.addProperty("updated_at", s(h, "created_at"));
        o.addProperty("deleted_at", "");
        o.addProperty("mapUrl", "/img/map-hotel-" + id + ".png");
        o.addProperty("url", req.base + "/hotel/" + id);
        o.addProperty("thumb", thumb(h));
        JsonObject dest = st.byId("destinations", i(h, "nation_id"));
        o.addProperty("nation_name", dest == null ? "" : s(dest, "name"));
        o.addProperty("city_name", cityName(st, h));
        o.addProperty("area_name", areaName(st, h));
        o.addProperty("service_language", s(h, "service_languages"));
        o.addProperty("is_favorite", MemberApi.isFavorite(req.member, "hotel", id) ? 1 : 0);
        o.add("share", ProductApi.share(s(h, "title"), thumb(h), "/hotel/" + id, s(h, "content"), req));
        return o;
    }
}
