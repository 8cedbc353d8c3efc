/*
 * Part of the stand-in for the app's server: members (register, login with the password checked,
 * third-party login, profile, password, avatar), their passengers, addresses and favourites, and
 * the common lists of currencies and sites.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.Store.i;
import static stubserver.Store.s;

public class MemberApi {

    static final String[] PASSENGER_FIELDS = {"first_name", "last_name", "first_name_native", "last_name_native", "cert_type",
            "cert_value", "cert_life", "nation_flag", "mobile", "email", "birthday", "nationality"};
    static final String[] ADDRESS_FIELDS = {"alias", "name", "nation_flag", "mobile", "address", "postcode"};

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/member/register", req -> {
            String nickname = req.need("nickname", "昵称");
            String email = req.need("email", "邮箱");
            String password = req.need("password", "密码");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail(10003, "邮箱格式不对: " + email);
            }
            if (password.length() < 6) {
                throw new Fail(10004, "密码至少 6 位");
            }
            if (find(st, email) != null) {
                throw new Fail(10006, "该邮箱已注册");
            }
            JsonObject m = newMember(st, nickname);
            m.addProperty("username", email);
            m.addProperty("email", email);
            m.addProperty("password", password);
            st.arr("members").add(m);
            req.openSession(m);
            req.message = "注册成功";
            return userInfo(m);
        });

        server.route("/v1/member/login", req -> {
            String username = req.need("username", "账号");
            String password = req.need("password", "密码");
            JsonObject m = find(st, username);
            if (m == null) {
                throw new Fail(10007, "账号不存在");
            }
            if (s(m, "password").isEmpty() || !s(m, "password").equals(password)) {
                throw new Fail(10008, "密码错误");
            }
            m.addProperty("is_oauth", false);
            req.openSession(m);
            req.message = "登录成功";
            return userInfo(m);
        });

        server.route("/v1/member/oauth", req -> {
            String openid = req.need("openid", "第三方账号");
            String platform = req.need("oauthname", "第三方平台");
            String nickname = req.need("nickname", "昵称");
            if (!platform.matches("qq|wechat|weibo")) {
                throw new Fail(10003, "不支持的第三方平台: " + platform);
            }
            JsonObject m = null;
            for (JsonObject each : Store.list(st.arr("members"))) {
                if (openid.equals(s(each.getAsJsonObject("oauth"), platform))) {
                    m = each;
                }
            }
            if (m == null) {
                m = newMember(st, nickname);
                m.addProperty("username", platform + "_" + openid);
                m.addProperty("email", req.str("email", ""));
                m.addProperty("password", "");
                if (req.str("avatar") != null) {
                    m.addProperty("avatar", req.str("avatar"));
                }
                m.getAsJsonObject("oauth").addProperty(platform, openid);
                st.arr("members").add(m);
            }
            m.addProperty("is_oauth", true);
            req.openSession(m);
            req.message = "登录成功";
            return userInfo(m);
        });

        server.route("/v1/member/find-password", req -> {
            String username = req.need("username", "账号");
            JsonObject m = find(st, username);
            if (m == null) {
                throw new Fail(10007, "账号不存在");
            }
            req.message = "重置密码的邮件已发送至 " + s(m, "email");
            return new JsonObject();
        });

        server.route("/v1/member/reset-password", req -> {
            JsonObject m = req.login();
            String newPassword = req.need("newpassword", "新密码");
            String confirm = req.need("newpasswordconfirm", "确认密码");
            if (!newPassword.equals(confirm)) {
                throw new Fail(10009, "两次输入的新密码不一致");
            }
            if (newPassword.length() < 6) {
                throw new Fail(10004, "密码至少 6 位");
            }
            if (!s(m, "password").isEmpty() && !s(m, "password").equals(req.str("password", ""))) {
                throw new Fail(10008, "原密码错误");
            }
            m.addProperty("password", newPassword);
            req.message = "密码已修改";
            return userInfo(m);
        });

        server.route("/v1/member/profile", req -> userInfo(req.login()));

        server.route("/v1/member/edit-profile", req -> {
            JsonObject m = req.login();
            String email = req.str("email");
            if (email != null && !email.equals(s(m, "email")) && find(st, email) != null) {
                throw new Fail(10006, "该邮箱已被其他账号使用");
            }
            String mobile = req.str("mobile");
            if (mobile != null && !mobile.equals(s(m, "mobile")) && find(st, mobile) != null) {
                throw new Fail(10006, "该手机号已被其他账号使用");
            }
            int changed = 0;
            for (String k : new String[]{"email", "mobile", "nation_flag", "nickname", "username"}) {
                if (req.str(k) != null) {
                    m.addProperty(k, req.str(k));
                    changed++;
                }
            }
            if (changed == 0) {
                throw new Fail(10001, "没有要修改的资料");
            }
            req.message = "修改成功";
            return new JsonObject();
        });

        server.route("/v1/member/bind-email", req -> {
            JsonObject m = req.login();
            String email = req.need("email", "邮箱");
            String password = req.need("password", "密码");
            JsonObject other = find(st, email);
            if (other != null && other != m) {
                throw new Fail(10006, "该邮箱已被其他账号使用");
            }
            if (!s(m, "password").isEmpty() && !s(m, "password").equals(password)) {
                throw new Fail(10008, "密码错误");
            }
            m.addProperty("email", email);
            m.addProperty("password", password);
            req.message = "邮箱绑定成功";
            return new JsonObject();
        });

        server.route("/v1/member/unbind-third-platform", req -> {
            JsonObject m = req.login();
            String platform = req.need("tpName", "第三方平台");
            JsonObject oauth = m.getAsJsonObject("oauth");
            if (!oauth.has(platform)) {
                throw new Fail(10404, "未绑定该平台: " + platform);
            }
            if (s(m, "password").isEmpty() && oauth.size() == 1) {
                throw new Fail(10010, "请先绑定邮箱并设置密码，再解除绑定");
            }
            oauth.remove(platform);
            req.message = "已解除绑定";
            return new JsonObject();
        });

        server.route("/v1/member/edit-avatar", req -> {
            JsonObject m = req.login();
            if (req.files.isEmpty()) {
                throw new Fail(10001, "请选择头像图片");
            }
            try {
                m.addProperty("avatar", req.base + st.keep(req.files.values().iterator().next()));
            } catch (IOException e) {
                throw new Fail(10500, "头像保存失败: " + e.getMessage());
            }
            req.message = "头像已更新";
            return new JsonObject();
        });

        server.route("/v1/member/passenger", req -> Store.paged(Store.list(req.login().getAsJsonArray("passengers")), req));

        server.route("/v1/member/add-passenger", req -> {
            JsonObject m = req.login();
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId("passengers", allOf(st, "passengers")));
            p.addProperty("member_id", m.get("userid").getAsLong());
            fillPassenger(p, req);
            m.getAsJsonArray("passengers").add(p);
            req.message = "旅客已添加";
            return new JsonObject();
        });

        server.route("/v1/member/edit-passenger", req -> {
            JsonObject p = own(req.login(), "passengers", req.id("id"), "旅客");
            fillPassenger(p, req);
            req.message = "旅客已修改";
            return new JsonObject();
        });

        server.route("/v1/member/delete-passenger", req -> {
            JsonObject m = req.login();
            m.getAsJsonArray("passengers").remove(own(m, "passengers", req.id("id"), "旅客"));
            req.message = "旅客已删除";
            return new JsonObject();
        });

        server.route("/v1/member/address", req -> Store.paged(Store.list(req.login().getAsJsonArray("addresses")), req));

        server.route("/v1/member/add-address", req -> {
            JsonObject m = req.login();
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId("addresses", allOf(st, "addresses")));
            fillAddress(st, a, req, true);
            m.getAsJsonArray("addresses").add(a);
            req.message = "地址已添加";
            return new JsonObject();
        });

        server.route("/v1/member/edit-address", req -> {
            fillAddress(st, own(req.login(), "addresses", req.id("id"), "地址"), req, false);
            req.message = "地址已修改";
            return new JsonObject();
        });

        server.route("/v1/member/delete-address", req -> {
            JsonObject m = req.login();
            m.getAsJsonArray("addresses").remove(own(m, "addresses", req.id("id"), "地址"));
            req.message = "地址已删除";
            return new JsonObject();
        });

        server.route("/v1/member/favorite", req -> {
            List<JsonObject> all = Store.list(req.login().getAsJsonArray("favorites"));
            List<JsonObject> newest = new ArrayList<>();
            for (int n = all.size() - 1; n >= 0; n--) {
                newest.add(all.get(n));
            }
            return Store.paged(newest, req);
        });

        server.route("/v1/member/add-favorite", req -> {
            JsonObject m = req.login();
            int id = req.id("id");
            String type = req.need("type", "收藏类型");
            JsonArray favorites = m.getAsJsonArray("favorites");
            for (JsonElement e : favorites) {
                JsonObject f = e.getAsJsonObject();
                if (s(f, "model_type").equals(type) && s(f, "fid").equals(String.valueOf(id))) {
                    favorites.remove(e);
                    req.message = "已取消收藏";
                    return collect("0");
                }
            }
            favorites.add(favorite(st, m, type, id));
            req.message = "收藏成功";
            return collect("1");
        });

        server.route("/v1/common/currency", req -> st.arr("currencies"));

        server.route("/v1/common/sites", req -> st.arr("sites"));
    }

    static boolean isFavorite(JsonObject member, String type, int id) {
        if (member == null) {
            return false;
        }
        for (JsonObject f : Store.list(member.getAsJsonArray("favorites"))) {
            if (s(f, "model_type").equals(type) && s(f, "fid").equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /** The member whose email, mobile or user name is that, or null. */
    static JsonObject find(Store st, String name) {
        for (JsonObject m : Store.list(st.arr("members"))) {
            if (name.equalsIgnoreCase(s(m, "email")) || name.equals(s(m, "mobile")) || name.equalsIgnoreCase(s(m, "username"))) {
                return m;
            }
        }
        return null;
    }

    static JsonObject newMember(Store st, String nickname) {
        JsonObject m = new JsonObject();
        long id = 0;
        for (JsonObject each : Store.list(st.arr("members"))) {
            id = Math.max(id, each.get("userid").getAsLong());
        }
        m.addProperty("userid", id + 1);
        m.addProperty("nickname", nickname);
        m.addProperty("mobile", "");
        m.addProperty("nation_flag", "86");
        m.addProperty("avatar", "/img/avatar-" + (id + 1) + ".png");
        m.addProperty("is_oauth", false);
        m.add("oauth", new JsonObject());
        m.add("passengers", new JsonArray());
        m.add("addresses", new JsonArray());
        m.add("favorites", new JsonArray());
        return m;
    }

    /**
     * The member as the app keeps it (UserInfo): is_oauth tells how the last login was made (third-party
     * or not), platforms which third-party accounts are linked (PlatformBean).
     */
    static JsonObject userInfo(JsonObject m) {
        JsonObject o = Store.pick(m, "userid", "username", "nickname", "email", "mobile", "nation_flag", "avatar", "is_oauth");
        if (!m.has("imtoken")) {
            m.addProperty("imtoken", UUID.randomUUID().toString().replace("-", ""));
        }
        o.addProperty("imtoken", s(m, "imtoken"));
        o.addProperty("needpassword", !s(m, "password").isEmpty());
        JsonArray platforms = new JsonArray();
        for (String name : new String[]{"qq", "wechat", "weibo"}) {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.addProperty("is_relation", m.getAsJsonObject("oauth").has(name) ? 1 : 0);
            platforms.add(p);
        }
        o.add("platforms", platforms);
        return o;
    }

    private static JsonArray allOf(Store st, String key) {
        JsonArray all = new JsonArray();
        for (JsonObject m : Store.list(st.arr("members"))) {
            all.addAll(m.getAsJsonArray(key));
        }
        return all;
    }

    private static JsonObject own(JsonObject m, String key, int id, String what) throws Fail {
        JsonObject o = Store.byId(m.getAsJsonArray(key), id);
        if (o == null) {
            throw new Fail(10404, what + "不存在（编号 " + id + "）");
        }
        return o;
    }

    private static void fillPassenger(JsonObject p, Req req) throws Fail {
        for (String k : PASSENGER_FIELDS) {
            if (req.str(k) != null) {
                p.addProperty(k, req.str(k));
            }
        }
        if (req.str("gender") != null) {
            p.addProperty("gender", req.num("gender", 0));
        }
        boolean en = !s(p, "first_name").isEmpty() && !s(p, "last_name").isEmpty();
        boolean cn = !s(p, "first_name_native").isEmpty() && !s(p, "last_name_native").isEmpty();
        if (!en && !cn) {
            throw new Fail(10001, "请填写旅客的姓和名");
        }
        for (String k : PASSENGER_FIELDS) {
            if (!p.has(k)) {
                p.addProperty(k, "");
            }
        }
        if (!p.has("gender")) {
            p.addProperty("gender", 0);
        }
    }

    private static void fillAddress(Store st, JsonObject a, Req req, boolean isNew) throws Fail {
        if (isNew) {
            req.need("name", "收件人");
            req.need("mobile", "手机号");
            req.need("address", "地址");
        }
        for (String k : ADDRESS_FIELDS) {
            if (req.str(k) != null) {
                a.addProperty(k, req.str(k));
            } else if (!a.has(k)) {
                a.addProperty(k, "");
            }
        }
        if (req.str("country_id") != null) {
            JsonObject nation = st.need("nations", req.id("country_id"), "国家");
            a.addProperty("country_id", i(nation, "id"));
            a.addProperty("country", s(nation, "name"));
        } else if (!a.has("country_id")) {
            a.addProperty("country_id", 0);
            a.addProperty("country", "");
        }
    }

    private static JsonObject collect(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("favorite_type", type);
        return o;
    }

    private static JsonObject favorite(Store st, JsonObject m, String type, int id) throws Fail {
        String title;
        String thumb;
        int dest;
        String model;
        if (type.equals("product")) {
            JsonObject p = st.need("products", id, "产品");
            title = s(p, "title");
            thumb = s(p, "thumb");
            dest = i(p, "nation_id");
            model = "Product";
        } else if (type.equals("hotel")) {
            JsonObject h = st.need("hotels", id, "酒店");
            title = s(h, "title");
            thumb = HotelApi.thumb(h);
            dest = i(h, "nation_id");
            model = "Hotel";
        } else if (type.equals("article")) {
            // the app's article screens are the guides of one category of a destination
            JsonObject c = st.need("articleCategories", id, "攻略分类");
            title = s(c, "text") + "攻略";
            thumb = "";
            dest = 0;
            for (JsonObject a : Store.list(st.arr("articles"))) {
                if (i(a, "categoryId") == id && thumb.isEmpty()) {
                    thumb = s(a, "thumb");
                    dest = i(a, "destId");
                }
            }
            model = "Article";
        } else {
            throw new Fail(10003, "不支持的收藏类型: " + type);
        }
        JsonArray all = allOf(st, "favorites");
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(st.nextId("favorites", all)));
        f.addProperty("fid", String.valueOf(id));
        f.addProperty("destId", String.valueOf(dest));
        f.addProperty("title", title);
        f.addProperty("member_id", String.valueOf(m.get("userid").getAsLong()));
        f.addProperty("model_type", type);
        f.addProperty("model", model);
        f.addProperty("model_class", "app\\models\\" + model);
        f.addProperty("thumb", thumb);
        f.addProperty("created_at", LocalDateTime.now().format(Store.TIME));
        return f;
    }
}
