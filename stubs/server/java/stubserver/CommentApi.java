/*
 * Part of the stand-in for the app's server: comments of products and hotels (lists with their
 * figures, new comments, replies, likes, deletes, uploaded pictures, custom fields).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.i;
import static stubserver.Store.s;

public class CommentApi {

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/comment/comments", req -> {
            int cat = req.id("categoryId");
            int obj = req.id("objectId");
            String type = req.str("type", "1");
            int commentType = req.num("commentType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : of(st, cat, obj)) {
                boolean pics = !s(c, "pics").isEmpty();
                boolean keep = type.equals("2") ? i(c, "recommend") == 1
                        : type.equals("3") ? i(c, "recommend") == 0
                        : type.equals("4") ? pics : true;
                if (keep && (commentType == 0 || i(c, "comment_type") == commentType)) {
                    JsonObject row = new JsonObject();
                    row.add("comment", out(st, c));
                    rows.add(row);
                }
            }
            JsonObject entity = Store.paged(rows, req);
            entity.add("comment", stats(st, cat, obj));
            entity.add("stickData", new JsonArray());
            return entity;
        });

        server.route("/v1/comment/create-like", req -> {
            JsonObject m = req.login();
            JsonObject c = find(st, req.id("commentDataId"));
            JsonArray likes = c.getAsJsonArray("likes");
            if (Store.contains(likes, m.get("userid").getAsLong())) {
                throw new Fail(20005, "您已经赞过这条点评了");
            }
            likes.add(m.get("userid").getAsLong());
            req.message = "点赞成功";
            return new JsonPrimitive(String.valueOf(likes.size()));
        });

        server.route("/v1/comment/upload-img", req -> {
            req.login();
            Req.Part part = req.files.get("commentImg");
            if (part == null || part.bytes.length == 0) {
                throw new Fail(10001, "请选择要上传的图片（缺少文件 commentImg）");
            }
            try {
                req.message = "上传成功";
                return new JsonPrimitive(req.base + st.keep(part));
            } catch (IOException e) {
                throw new Fail(10500, "图片保存失败: " + e.getMessage());
            }
        });

        server.route("/v1/comment/custom-fields", req -> {
            String cat = req.need("categoryId", "分类");
            JsonObject fields = st.seed.getAsJsonObject("commentCustomFields");
            return fields.has(cat) ? fields.get(cat) : fields.get("default");
        });

        server.route("/v1/comment/delete", req -> {
            JsonObject m = req.login();
            long me = m.get("userid").getAsLong();
            int id = req.id("commentDataId");
            for (JsonElement e : st.arr("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (i(c, "id") == id) {
                    if (c.get("member_id").getAsLong() != me) {
                        throw new Fail(10403, "只能删除自己的点评");
                    }
                    st.arr("comments").remove(e);
                    req.message = "删除成功";
                    return new JsonObject();
                }
                JsonArray replies = c.getAsJsonArray("replies");
                for (JsonElement r : replies) {
                    JsonObject reply = r.getAsJsonObject();
                    if (i(reply, "id") == id) {
                        if (reply.get("member_id").getAsLong() != me && reply.get("reply_member_id").getAsLong() != me) {
                            throw new Fail(10403, "只能删除自己的或回复给自己的回复");
                        }
                        replies.remove(r);
                        req.message = "删除成功";
                        return new JsonObject();
                    }
                }
            }
            throw new Fail(10404, "点评不存在（编号 " + id + "）");
        });

        server.route("/v1/comment/create", req -> {
            JsonObject m = req.login();
            long me = m.get("userid").getAsLong();
            int cat = req.id("categoryId");
            int obj = req.id("objectId");
            String content = req.need("data[content]", "点评内容");
            String today = LocalDate.now().format(Store.DAY);
            if (req.str("commentDataId") != null) {
                int target = req.id("commentDataId");
                JsonObject parent = null;
                JsonObject answered = null;
                for (JsonObject c : Store.list(st.arr("comments"))) {
                    if (i(c, "id") == target) {
                        parent = c;
                    }
                    for (JsonObject r : Store.list(c.getAsJsonArray("replies"))) {
                        if (i(r, "id") == target) {
                            parent = c;
                            answered = r;
                        }
                    }
                }
                if (parent == null || i(parent, "categoryId") != cat || i(parent, "objectId") != obj) {
                    throw new Fail(10404, "要回复的点评不存在（编号 " + target + "）");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", nextId(st));
                reply.addProperty("member_id", me);
                reply.addProperty("content", content);
                reply.addProperty("reply_member_id", (answered != null ? answered : parent).get("member_id").getAsLong());
                reply.addProperty("to_reply", answered != null);
                reply.addProperty("created_at", today);
                parent.getAsJsonArray("replies").add(reply);
                req.message = "回复成功";
                return new JsonObject();
            }
            if (content.trim().length() < 10) {
                throw new Fail(10004, "点评内容至少 10 个字");
            }
            int score = req.num("data[score]", 0);
            if (score < 1 || score > 10) {
                throw new Fail(10001, "请给出评分（1-10 分）");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(st));
            c.addProperty("categoryId", cat);
            c.addProperty("objectId", obj);
            c.addProperty("member_id", me);
            c.addProperty("score", score);
            c.addProperty("recommend", req.num("data[recommend]", 1));
            c.addProperty("content", content);
            c.addProperty("pics", req.str("data[pics]", ""));
            c.addProperty("comment_type", req.num("data[comment_type]", 0));
            c.addProperty("anonymous", req.num("data[anonymous]", 0));
            c.addProperty("created_at", today);
            c.add("likes", new JsonArray());
            c.add("replies", new JsonArray());
            st.arr("comments").add(c);
            req.message = "点评成功";
            return new JsonObject();
        });
    }

    private static int nextId(Store st) {
        int max = 0;
        for (JsonObject c : Store.list(st.arr("comments"))) {
            max = Math.max(max, i(c, "id"));
            for (JsonObject r : Store.list(c.getAsJsonArray("replies"))) {
                max = Math.max(max, i(r, "id"));
            }
        }
        return max + 1;
    }

    private static JsonObject find(Store st, int id) throws Fail {
        JsonObject c = st.byId("comments", id);
        if (c == null) {
            throw new Fail(10404, "点评不存在（编号 " + id + "）");
        }
        return c;
    }

    /** The comments of one object, newest first. */
    static List<JsonObject> of(Store st, int cat, int obj) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.list(st.arr("comments"))) {
            if (i(c, "categoryId") == cat && i(c, "objectId") == obj) {
                out.add(c);
            }
        }
        out.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")) != 0
                ? s(b, "created_at").compareTo(s(a, "created_at")) : i(b, "id") - i(a, "id"));
        return out;
    }

    /** The figures of an object's comments (BriefComment / ProuctBriefComment). */
    static JsonObject stats(Store st, int cat, int obj) {
        List<JsonObject> cs = of(st, cat, obj);
        int sum = 0;
        int rec = 0;
        int pics = 0;
        for (JsonObject c : cs) {
            sum += i(c, "score");
            rec += i(c, "recommend");
            pics += s(c, "pics").isEmpty() ? 0 : 1;
        }
        int n = cs.size();
        double rating = n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
        int recPercent = n == 0 ? 0 : Math.round(rec * 100f / n);
        JsonObject o = new JsonObject();
        o.addProperty("id", obj);
        o.addProperty("category_id", cat);
        o.addProperty("object_id", obj);
        o.addProperty("pic_count", pics);
        o.addProperty("comment_count", n);
        o.addProperty("scores", (int) Math.round(rating));
        for (String k : new String[]{"clean", "service", "facility", "position"}) {
            o.addProperty(k, (int) Math.round(rating));
            o.addProperty(k + "_percentage", rating * 10);
        }
        o.addProperty("recommend_count", rec);
        o.addProperty("recommend_percentage", recPercent);
        o.addProperty("rating", rating);
        o.addProperty("rating_percent", (int) Math.round(rating * 10));
        o.addProperty("rating_text", n == 0 ? "暂无评分" : rating >= 9 ? "超棒" : rating >= 8 ? "很好" : rating >= 6 ? "不错" : "一般");
        o.addProperty("custom_fields", "");
        o.addProperty("created_at", 0);
        o.addProperty("updated_at", 0);
        o.addProperty("old_id", "");
        o.addProperty("old_table", "");
        return o;
    }

    /** The short comment block of a product or hotel detail (ProuctDetailUrl). */
    static JsonObject brief(Store st, int cat, int obj) {
        List<JsonObject> cs = of(st, cat, obj);
        JsonObject o = new JsonObject();
        o.addProperty("dataCount", cs.size());
        o.add("comment", stats(st, cat, obj));
        JsonArray data = new JsonArray();
        for (JsonObject c : cs.subList(0, Math.min(3, cs.size()))) {
            data.add(Store.pick(out(st, c), "id", "content", "score", "member_nickname", "member_avatar", "created_at", "pics"));
        }
        o.add("data", data);
        return o;
    }

    /** A comment as the app reads it (Comment with its CommentReply and CommentLike lists). */
    static JsonObject out(Store st, JsonObject c) {
        long author = c.get("member_id").getAsLong();
        JsonObject member = st.memberById(author);
        JsonObject o = base(c);
        o.addProperty("score", i(c, "score"));
        o.addProperty("recommend", i(c, "recommend"));
        o.addProperty("comment_type", i(c, "comment_type"));
        o.addProperty("pics", s(c, "pics"));
        o.addProperty("created_at", s(c, "created_at"));
        o.addProperty("reply_count", c.getAsJsonArray("replies").size());
        o.addProperty("like_count", c.getAsJsonArray("likes").size());
        o.addProperty("member_nickname", st.nickname(author));
        o.addProperty("member_avatar", member == null ? "" : s(member, "avatar"));
        JsonArray replies = new JsonArray();
        for (JsonObject r : Store.list(c.getAsJsonArray("replies"))) {
            JsonObject ro = base(r);
            ro.addProperty("comment_object_id", i(c, "objectId"));
            ro.addProperty("reply_comment_data_id", i(c, "id"));
            ro.addProperty("reply_member_id", r.get("reply_member_id").getAsLong());
            ro.addProperty("reply_type", r.has("to_reply") && r.get("to_reply").getAsBoolean() ? 2 : 1);
            ro.addProperty("member_nickname", st.nickname(r.get("member_id").getAsLong()));
            ro.addProperty("reply_member_nickname", st.nickname(r.get("reply_member_id").getAsLong()));
            ro.addProperty("score", 0);
            replies.add(ro);
        }
        o.add("reply", replies);
        JsonArray likes = new JsonArray();
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("likes")) {
            JsonObject like = new JsonObject();
            like.addProperty("id", ++n);
            like.addProperty("comment_data_id", i(c, "id"));
            like.addProperty("member_id", e.getAsLong());
            like.addProperty("ip", "127.0.0.1");
            like.addProperty("created_at", 0);
            like.addProperty("updated_at", 0);
            like.addProperty("member_nickname", st.nickname(e.getAsLong()));
            likes.add(like);
        }
        o.add("like", likes);
        o.addProperty("comment_object_id", i(c, "objectId"));
        return o;
    }

    private static JsonObject base(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "id"));
        o.addProperty("member_id", c.get("member_id").getAsLong());
        o.addProperty("content", s(c, "content"));
        o.addProperty("anonymous", i(c, "anonymous"));
        o.addProperty("status", 1);
        o.addProperty("ip", 0);
        o.addProperty("updated_at", 0);
        return o;
    }
}
