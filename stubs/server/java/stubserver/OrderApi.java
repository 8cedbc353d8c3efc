/*
 * Part of the stand-in for the app's server: orders (created from a product's tickets or a hotel
 * booking with their total worked out here in the request's currency, listed, viewed with their orderSign, searched by a
 * guest, cancelled, deleted, sent to payment) and the nations list. Payment goes only through the
 * app's Alipay stand-in, which answers unpaid, so orders stay unpaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

public class OrderApi {

    static final Pattern SKU = Pattern.compile("skus\\[(.+)]");
    static final Pattern GUEST = Pattern.compile("guestParams\\[(\\d+)](.*)");
    static final Pattern LAST = Pattern.compile("\\[([^\\[\\]]+)]$");
    /** What the seller pays of a price (total_inprice). */
    static final double COST = 0.85;

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/common/nations", req -> st.arr("nations"));

        server.route("/v1/order/product", req -> {
            JsonObject p = st.need("products", req.id("pid"), "产品");
            int sid = req.id("sid");
            JsonObject se = Store.byId(p.getAsJsonArray("series"), sid);
            if (se == null) {
                throw new Fail(10404, "产品规格不存在（编号 " + sid + "）");
            }
            LocalDate day = Store.date(req, "startDate", "使用日期");
            if (ProductApi.dayTickets(st, se, day, req).isJsonNull()) {
                throw new Fail(10011, day.format(Store.DAY) + " 不可预订，请选择其他日期");
            }
            Map<JsonObject, Integer> counts = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                Matcher m = SKU.matcher(e.getKey());
                if (!m.matches()) {
                    continue;
                }
                JsonObject sku = null;
                for (JsonObject each : Store.list(se.getAsJsonArray("skus"))) {
                    if (s(each, "sku").equals(m.group(1))) {
                        sku = each;
                    }
                }
                if (sku == null) {
                    throw new Fail(10404, "票种不存在: " + m.group(1));
                }
                int n = req.num(e.getKey(), 0);
                if (n > 0) {
                    counts.put(sku, n);
                }
            }
            if (counts.isEmpty()) {
                throw new Fail(10001, "请选择票种和数量（缺少参数 skus）");
            }
            int total = 0;
            for (int n : counts.values()) {
                total += n;
            }
            if (total < i(se, "min_book_count") || (i(se, "max_book_count") > 0 && total > i(se, "max_book_count"))) {
                throw new Fail(10012, "每单可订 " + i(se, "min_book_count") + "-" + i(se, "max_book_count") + " 张");
            }
            JsonObject form = form(req);
            JsonArray infos = new JsonArray();
            double sum = 0;
            for (Map.Entry<JsonObject, Integer> e : counts.entrySet()) {
                JsonObject sku = e.getKey();
                int n = e.getValue();
                if (ProductApi.stock(st, sku, day) < n) {
                    throw new Fail(10013, "库存不足：" + skuName(se, sku) + " 仅剩 " + Math.max(0, ProductApi.stock(st, sku, day)) + " 张");
                }
                double price = req.price(ProductApi.price(sku, day)) * n;
                sum += price;
                infos.add(info(s(sku, "sku"), skuName(se, sku), n, price, dates(day, day.plusDays(1))));
            }
            JsonObject held = new JsonObject();
            for (Map.Entry<JsonObject, Integer> e : counts.entrySet()) {
                String key = i(e.getKey(), "id") + "@" + day.format(Store.DAY);
                st.sold.put(key, (st.sold.containsKey(key) ? st.sold.get(key) : 0) + e.getValue());
                held.addProperty(key, e.getValue());
            }
            JsonObject o = newOrder(st, req, "product", i(p, "category_id"), s(p, "title"), s(se, "title"), sum, infos, total, form);
            o.add("held", held);
            o.addProperty("pid", String.valueOf(i(p, "id")));
            o.addProperty("sid", String.valueOf(sid));
            o.addProperty("use_date_start", day.format(Store.DAY));
            o.addProperty("use_date_end", day.format(Store.DAY));
            req.message = "下单成功";
            return detail(o);
        });

        server.route("/v1/order/hotel", req -> {
            JsonObject h = st.need("hotels", req.id("hotelId"), "酒店");
            JsonObject room = Store.byId(h.getAsJsonArray("rooms"), req.id("roomId"));
            if (room == null) {
                throw new Fail(10404, "房型不存在（编号 " + req.str("roomId") + "）");
            }
            JsonObject plan = HotelApi.plan(room, req.need("ratePlan", "价格计划"));
            HotelApi.Stay stay = HotelApi.Stay.of(req, "checkInDate", "checkOutDate", "persons");
            int rooms = Math.max(1, req.num("roomNum", 1));
            JsonObject bed = HotelApi.bed(st, h, room, plan, stay);
            double sum = req.price(bed.getAsJsonObject("total_price").get("priceInclude").getAsDouble()) * rooms;
            JsonObject form = form(req);
            JsonArray infos = new JsonArray();
            infos.add(info(s(plan, "supplier_bed_id"), s(bed, "bed_name"), rooms, sum, dates(stay.in, stay.out)));
            JsonObject o = newOrder(st, req, "hotel", HotelApi.commentCategory(st), s(h, "title"), s(room, "title"), sum, infos, rooms, form);
            o.addProperty("pid", String.valueOf(i(h, "id")));
            o.addProperty("sid", String.valueOf(i(room, "id")));
            o.addProperty("use_date_start", stay.in.format(Store.DAY));
            o.addProperty("use_date_end", stay.out.format(Store.DAY));
            req.message = "下单成功";
            return detail(o);
        });

        server.route("/v1/order/list", req -> {
            long me = req.login().get("userid").getAsLong();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : newestFirst(st)) {
                if (o.get("member_id").getAsLong() == me) {
                    mine.add(listItem(o));
                }
            }
            return Store.paged(mine, req);
        });

        server.route("/v1/order/view", req -> detail(signed(st, req)));

        server.route("/v1/order/cancel", req -> {
            JsonObject o = signed(st, req);
            if (s(o, "state").equals("2")) {
                throw new Fail(10014, "订单已取消");
            }
            if (!s(o, "paystate").equals("0")) {
                throw new Fail(10014, "已支付的订单不能取消");
            }
            o.addProperty("state", "2");
            o.addProperty("state_txt", "已取消");
            if (o.has("held")) {
                // the tickets go back on sale
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("held").entrySet()) {
                    st.sold.put(e.getKey(), st.sold.get(e.getKey()) - e.getValue().getAsInt());
                }
                o.remove("held");
            }
            req.message = "订单已取消";
            return new JsonObject();
        });

        server.route("/v1/order/delete", req -> {
            JsonObject o = signed(st, req);
            if (!s(o, "state").equals("2")) {
                throw new Fail(10014, "只能删除已取消的订单，请先取消");
            }
            st.orders.remove(o);
            req.message = "订单已删除";
            return new JsonObject();
        });

        server.route("/v1/order/guest-order", req -> {
            String code = req.str("ordercode");
            String mobile = req.str("mobile");
            String flag = req.str("nation_flag");
            String email = req.str("email");
            if (code == null && mobile == null && email == null) {
                throw new Fail(10001, "请填写订单号、手机号或邮箱");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : newestFirst(st)) {
                JsonObject contact = o.getAsJsonObject("form_data").getAsJsonObject("contact");
                boolean byCode = code == null || code.equalsIgnoreCase(s(o, "ordercode"));
                boolean byMobile = mobile != null && mobile.equals(s(contact, "mobile"))
                        && (flag == null || s(contact, "nation_flag").isEmpty() || flag.equals(s(contact, "nation_flag")));
                boolean byEmail = email != null && email.equalsIgnoreCase(s(contact, "email"));
                if (byCode && (byMobile || byEmail || (mobile == null && email == null))) {
                    found.add(listItem(o));
                }
            }
            return Store.paged(found, req);
        });

        server.route("/v1/order/pay", req -> {
            JsonObject o = order(st, req.id("id"));
            String payType = req.need("payType", "支付方式");
            if (s(o, "state").equals("2")) {
                throw new Fail(10014, "订单已取消，不能支付");
            }
            if (!s(o, "paystate").equals("0")) {
                throw new Fail(10014, "订单已支付");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("id", s(o, "id"));
            pay.addProperty("order_id", s(o, "id"));
            pay.addProperty("payType", payType);
            pay.addProperty("amount", d(o, "amount"));
            pay.addProperty("currencySymbol", s(o, "currencySymbol"));
            pay.addProperty("subject", s(o, "title"));
            pay.addProperty("body", s(o, "description"));
            pay.addProperty("out_trade_no", s(o, "tx_no"));
            pay.addProperty("tx_no", s(o, "tx_no"));
            req.message = "请在支付宝中完成支付";
            return pay;
        });
    }

    static JsonObject order(Store st, int id) throws Fail {
        JsonObject o = Store.byId(st.orders, id);
        if (o == null) {
            throw new Fail(10404, "订单不存在（编号 " + id + "）");
        }
        return o;
    }

    /** The order of id, when the orderSign sent is its own. */
    static JsonObject signed(Store st, Req req) throws Fail {
        JsonObject o = order(st, req.id("id"));
        if (!s(o, "orderSign").equals(req.need("orderSign", "订单校验码"))) {
            throw new Fail(10403, "订单校验码不对");
        }
        return o;
    }

    static List<JsonObject> newestFirst(Store st) {
        List<JsonObject> all = Store.list(st.orders);
        List<JsonObject> out = new ArrayList<>();
        for (int n = all.size() - 1; n >= 0; n--) {
            out.add(all.get(n));
        }
        return out;
    }

    /** The option names of a sku's attribute key ("1:2;2:3" -> "儿童 夜间"). */
    static String skuName(JsonObject se, JsonObject sku) {
        StringBuilder sb = new StringBuilder(s(se, "title"));
        for (String pair : s(sku, "key").split(";")) {
            String[] gi = pair.split(":");
            for (JsonObject attr : Store.list(se.getAsJsonArray("attributes"))) {
                for (JsonObject a : Store.list(attr.getAsJsonArray("active_attributes"))) {
                    if (gi.length == 2 && String.valueOf(i(a, "group_id")).equals(gi[0]) && String.valueOf(i(a, "id")).equals(gi[1])) {
                        sb.append(" ").append(s(a, "name"));
                    }
                }
            }
        }
        return sb.toString();
    }

    static JsonArray dates(LocalDate from, LocalDate until) {
        JsonArray out = new JsonArray();
        for (LocalDate day = from; day.isBefore(until); day = day.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", day.format(Store.DAY));
            out.add(o);
        }
        return out;
    }

    static JsonObject info(String sku, String name, int num, double price, JsonArray dates) {
        JsonObject o = new JsonObject();
        o.addProperty("sku", sku);
        o.addProperty("name", name);
        o.addProperty("num", String.valueOf(num));
        o.addProperty("total_price", (int) Math.round(price));
        o.addProperty("total_inprice", (int) Math.round(price * COST));
        o.add("dates", dates);
        return o;
    }

    /**
     * The contact and guest blocks of the order form: "contactParams[name_en][1][first_name]"
     * becomes contact.first_name, "guestParams[2][gender]" guest 2's gender; fields without
     * brackets (post_address, weight) go to the contact. A contact mobile or email is required.
     */
    static JsonObject form(Req req) throws Fail {
        JsonObject contact = new JsonObject();
        Map<Integer, JsonObject> guests = new LinkedHashMap<>();
        String request = null;
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            String k = e.getKey();
            Matcher last = LAST.matcher(k);
            if (k.startsWith("contactParams[") && last.find()) {
                contact.addProperty(last.group(1), e.getValue());
            } else if (k.equals("guestParams[customer_request]")) {
                request = e.getValue();
            } else if (k.startsWith("guestParams[")) {
                Matcher g = GUEST.matcher(k);
                Matcher field = LAST.matcher(k);
                if (g.matches() && field.find()) {
                    int index = Integer.parseInt(g.group(1));
                    if (!guests.containsKey(index)) {
                        guests.put(index, new JsonObject());
                    }
                    guests.get(index).addProperty(g.group(2).isEmpty() ? "value" : field.group(1), e.getValue());
                }
            } else if (k.equals("post_address") || k.equals("weight")) {
                contact.addProperty(k, e.getValue());
            }
        }
        if (s(contact, "mobile").isEmpty() && s(contact, "email").isEmpty()) {
            throw new Fail(10001, "请填写联系人手机号或邮箱");
        }
        JsonObject form = new JsonObject();
        form.add("contact", contact);
        JsonArray list = new JsonArray();
        for (JsonObject g : guests.values()) {
            list.add(g);
        }
        form.add("guest", list);
        if (request != null) {
            form.addProperty("customer_request", request);
        }
        return form;
    }

    static JsonObject newOrder(Store st, Req req, String category, int categoryId, String title, String stitle, double sum,
                               JsonArray infos, int num, JsonObject form) {
        sum = Math.round(sum * 100) / 100.0;
        int id = st.nextId("orders", st.orders);
        LocalDateTime now = LocalDateTime.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("member_id", req.member == null ? 0 : req.member.get("userid").getAsLong());
        o.addProperty("category_id", String.valueOf(categoryId));
        o.addProperty("category", category);
        String code = "GT" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%05d", id);
        o.addProperty("ordercode", code);
        o.addProperty("title", title);
        o.addProperty("stitle", stitle);
        o.addProperty("state", "1");
        o.addProperty("state_txt", "待支付");
        o.addProperty("paystate", "0");
        o.addProperty("paystate_txt", "未支付");
        o.addProperty("total", Store.money(sum));
        o.addProperty("amount", sum);
        o.addProperty("currencySymbol", req.symbol());
        o.addProperty("description", title + " " + stitle);
        o.addProperty("tx_no", code);
        o.addProperty("orderSign", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        o.addProperty("created_at", now.format(Store.TIME));
        JsonObject details = new JsonObject();
        details.add("infos", infos);
        int price = 0;
        int inprice = 0;
        for (JsonObject info : Store.list(infos)) {
            price += i(info, "total_price");
            inprice += i(info, "total_inprice");
        }
        details.addProperty("total_price", price);
        details.addProperty("total_inprice", inprice);
        details.addProperty("num", num);
        o.add("details", details);
        o.add("form_data", form);
        st.orders.add(o);
        return o;
    }

    /** The order as OrderDetail. */
    static JsonObject detail(JsonObject o) {
        return Store.drop(o, "member_id", "created_at", "use_date_start", "use_date_end", "held");
    }

    /** The order as a list row (Order), with what can be done to it. */
    static JsonObject listItem(JsonObject o) {
        JsonObject out = Store.pick(o, "id", "pid", "sid", "category_id", "category", "ordercode", "title", "total", "paystate", "state",
                "use_date_start", "use_date_end", "created_at", "paystate_txt", "state_txt", "orderSign", "currencySymbol");
        out.addProperty("amount", Store.money(d(o, "amount")));
        JsonArray actions = new JsonArray();
        actions.add("view");
        if (s(o, "state").equals("2")) {
            actions.add("delete");
        } else if (s(o, "paystate").equals("0")) {
            actions.add("pay");
            actions.add("cancel");
        }
        out.add("actions", actions);
        return out;
    }
}
