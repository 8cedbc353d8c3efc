/*
 * Part of the stand-in for the app's server: the group (IM) back end: group categories, the
 * group lists (all groups by destination and interest, or the caller's own), joining and quitting.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.i;
import static stubserver.Store.s;

public class GroupApi {

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/group/category", req -> st.seed.get("groupCategories"));

        server.route("/v1/group/groups", req -> {
            int dest = req.num("destId", 0);
            String category = req.str("category");
            boolean mine = "1".equals(req.str("type"));
            long me = req.member == null ? -1 : req.member.get("userid").getAsLong();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Store.list(st.arr("groups"))) {
                boolean joined = Store.contains(g.getAsJsonArray("members"), me);
                if (mine ? joined : (dest == 0 || i(g, "destId") == dest)
                        && (category == null || category.equals("全部") || category.equals(s(g, "category")))) {
                    rows.add(out(g, joined));
                }
            }
            return Store.array(Store.pageOf(rows, req));
        });

        server.route("/v1/group/join", req -> {
            long me = req.login().get("userid").getAsLong();
            JsonObject g = st.need("groups", req.id("id"), "群组");
            JsonArray members = g.getAsJsonArray("members");
            if (Store.contains(members, me)) {
                throw new Fail(10015, "您已在群组「" + s(g, "name") + "」中");
            }
            members.add(me);
            req.message = "已加入群组";
            return out(g, true);
        });

        server.route("/v1/group/quit", req -> {
            long me = req.login().get("userid").getAsLong();
            JsonObject g = st.need("groups", req.id("id"), "群组");
            JsonArray members = g.getAsJsonArray("members");
            for (JsonElement e : members) {
                if (e.getAsLong() == me) {
                    members.remove(e);
                    req.message = "已退出群组";
                    return new JsonObject();
                }
            }
            throw new Fail(10016, "您不在群组「" + s(g, "name") + "」中");
        });
    }

    /** A group as the app lists it (GroupList); checked 1 = the caller has joined it. */
    static JsonObject out(JsonObject g, boolean joined) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(i(g, "id")));
        o.addProperty("name", s(g, "name"));
        o.addProperty("group_cover", s(g, "group_cover"));
        o.addProperty("peoples", String.valueOf(g.getAsJsonArray("members").size()));
        o.addProperty("checked", joined ? 1 : 0);
        o.addProperty("destId", i(g, "destId"));
        o.addProperty("category", s(g, "category"));
        return o;
    }
}
