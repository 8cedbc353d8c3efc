/*
 * Part of the stand-in for the app's server: travel guides (articles) of a destination, by
 * category.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.i;
import static stubserver.Store.s;

public class ArticleApi {

    static void register(final StubServer server) {
        final Store st = server.store;

        server.route("/v1/article/category", req -> categoriesOf(st, st.need("destinations", req.id("destId"), "目的地")));

        server.route("/v1/article/list", req -> {
            int dest = req.num("destId", 0);
            int cat = req.num("categoryId", req.num("category", 0));
            String keyword = req.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.list(st.arr("articles"))) {
                if ((dest == 0 || i(a, "destId") == dest) && (cat == 0 || i(a, "categoryId") == cat)
                        && (keyword == null || Store.like(s(a, "title"), keyword) || Store.like(s(a, "intro"), keyword))) {
                    JsonObject o = Store.drop(a, "sections");
                    JsonObject c = st.byId("articleCategories", i(a, "categoryId"));
                    o.addProperty("category", c == null ? "" : s(c, "text"));
                    o.addProperty("className", c == null ? "" : s(c, "className"));
                    rows.add(o);
                }
            }
            return Store.array(Store.pageOf(rows, req));
        });

        server.route("/v1/article/view", req -> {
            JsonObject dest = st.need("destinations", req.id("destId"), "目的地");
            int cat = req.id("id");
            JsonObject article = null;
            for (JsonObject a : Store.list(st.arr("articles"))) {
                if (i(a, "destId") == i(dest, "id") && i(a, "categoryId") == cat) {
                    article = a;
                }
            }
            if (article == null) {
                throw new Fail(10404, s(dest, "name") + "暂无该类攻略（编号 " + cat + "）");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", cat);
            o.addProperty("title", s(article, "title"));
            JsonArray labels = new JsonArray();
            for (JsonObject section : Store.list(article.getAsJsonArray("sections"))) {
                labels.add(s(section, "name"));
            }
            o.add("lables", labels);
            o.add("content", article.get("sections"));
            o.add("tags", article.get("tags"));
            JsonArray about = new JsonArray();
            for (JsonObject c : Store.list(categoriesOf(st, dest))) {
                if (i(c, "id") != cat) {
                    about.add(c);
                }
            }
            o.add("about", about);
            o.add("share", ProductApi.share(s(article, "title"), s(article, "thumb"), "/article/" + i(article, "id"),
                    s(article, "intro"), req));
            return o;
        });
    }

    /** The guide categories a destination has articles in. */
    static JsonArray categoriesOf(Store st, JsonObject dest) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.list(st.arr("articleCategories"))) {
            for (JsonObject a : Store.list(st.arr("articles"))) {
                if (i(a, "destId") == i(dest, "id") && i(a, "categoryId") == i(c, "id")) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }
}
