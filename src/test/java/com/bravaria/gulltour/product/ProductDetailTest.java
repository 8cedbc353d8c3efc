/*
 * Opens a product's detail and checks what it shows and what its bottom bar, links and toolbar
 * menu do, against StubServer's seed data. openDisney reaches the detail from a recommendation
 * card on a destination page and keeps the started activity in product. It then waits for a series
 * and a comment to load. Each test builds on that screen: collecting with a login in between,
 * sharing, the chat card, reserving, the gallery, all comments, the map, the traffic scroll and
 * the menu. favourites reads the member's favourites straight from the server's store, so the
 * collect test checks the server as well as the screen.
 */
package com.bravaria.gulltour.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.gulltour.Android.global.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bravaria.gulltour.comment.ui.CommentActivity;
import com.bravaria.gulltour.home.ui.TestChatActivity;
import com.bravaria.gulltour.hotel.ui.ImageFragemnt;
import com.bravaria.gulltour.hotel.ui.WebViewActivity;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.order.ui.OrderFragment;
import com.bravaria.gulltour.product.entity.ProductBean;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.ui.ProductActivity;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A product's detail, opened from a recommendation card of 日本's page: what it shows, collect,
 * share, the customer-service chat and the way on to the order form.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailTest extends ProductTestBase {

    /**
     * The product's title, which the card, the detail heading, the share title and the chat card
     * all show.
     */
    static final String DISNEY = "东京迪士尼乐园一日门票";

    /**
     * Set by openDisney to the activity the card tap started; later tests read its started intents
     * and fragments.
     */
    Activity product;

    /** Taps 东京迪士尼's card on 日本's page and waits for its detail to load. */
    View openDisney() throws Exception {
        View page = destination("日本");
        // The card list is nested inside the page's recommendation view.
        final RecyclerView cards = (RecyclerView) page.findViewById(R.id.recommendView).findViewById(R.id.recommendationRecycler);
        waitFor("the cards", () -> row(cards, DISNEY) != null);
        click(row(cards, DISNEY));
        product = started();
        final View detail = product.findViewById(R.id.container);
        // Waiting on both a series name and a comment text makes sure the series and the comments
        // have loaded.
        waitFor("the detail", () -> texts(detail).contains("迪士尼海洋一日票") && texts(detail).contains("周末排队太久了，性价比一般，希望改进。"));
        return detail;
    }

    @Test
    public void recommendationOpensTheDetailWithSeriesAttributesAndComments() throws Exception {
        List<String> texts = texts(openDisney());
        assertTrue(texts.toString(), texts.contains(DISNEY + "/Tokyo Disneyland 1-Day"));
        assertTrue(texts.toString(), texts.contains("日本·东京"));
        // byDay chooses between the two given prices, which the seed sets apart by day.
        assertTrue(texts.toString(), texts.contains("¥ " + byDay("300", "340")));
        // the series, each from its lowest price
        assertTrue(texts.toString(), texts.contains("迪士尼乐园一日票"));
        // The series row shows its lowest price with the currency name.
        assertTrue(texts.toString(), texts.contains("人民币 " + byDay("310", "350")));
        assertTrue(texts.toString(), texts.contains("凭电子凭证入园"));
        // the attributes of the detail
        assertTrue(texts.toString(), texts.contains("已售3210份"));
        assertTrue(texts.toString(), texts.contains("儿童 3-11 岁"));
        // the three newest of its four comments
        assertTrue(texts.toString(), texts.contains("人比较多，建议早点入园，整体体验不错。"));
        // Only the three newest of the four comments are listed, so the oldest is absent while the
        // count still says four.
        assertFalse(texts.toString(), texts.contains("烟花太美了，孩子玩得非常开心，换票也很快。"));
        assertTrue(texts.toString(), texts.contains("4条评价"));
    }

    @Test
    public void searchHitOpensTheProductsDetail() throws Exception {
        // home is the base class's field, set here because this test starts from the launcher and
        // not from a destination page.
        home = launch();
        click(home.findViewById(R.id.search));
        settle();
        final Activity search = start(com.bravaria.gulltour.home.ui.SearchActivity.class, shadowOf(home).getNextStartedActivity());
        // The search box is SearchView's inner EditText, found by the framework id
        // android:id/search_src_text.
        EditText box = search.findViewById(search.getResources().getIdentifier("android:id/search_src_text", null, null));
        box.setText("晴空塔");
        // Sending IME_ACTION_SEARCH acts like pressing the keyboard's search key.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the hit", () -> findText(search.findViewById(R.id.dataView), "东京晴空塔展望台门票") != null);
        click(tappable(findText(search.findViewById(R.id.dataView), "东京晴空塔展望台门票")));
        // The hit's tap starts the product activity, which is then built from that intent.
        Intent intent = shadowOf(search).getNextStartedActivity();
        final Activity detail = start(ProductActivity.class, intent);
        waitFor("its series", () -> screenTexts(detail).contains("天望甲板门票"));
        assertTrue(screenTexts(detail).contains("东京晴空塔展望台门票/Tokyo Skytree"));
    }

    @Test
    public void collectAsksForLoginThenTheServerKeepsTheFavourite() throws Exception {
        View detail = openDisney();
        click(detail.findViewById(R.id.bottomBarCollect));
        // Without a login, collect starts LoginActivity with loginType 2 and stores nothing on the
        // server.
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("loginType", 0));
        assertTrue(favourites().isEmpty());

        // The login activity is built from that very intent, so finishing it returns to the
        // detail's flow.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        View form = top(login.get(), R.id.container).getView();
        editText(form.findViewById(R.id.userInput)).setText("demo@gulltour.cn");
        editText(form.findViewById(R.id.passwordInput)).setText("123456");
        click(form.findViewById(R.id.loginOption));
        // The login activity finishes once the server accepts the seed member.
        waitFor("the login", () -> login.get().isFinishing());

        click(detail.findViewById(R.id.bottomBarCollect));
        // The second tap, now logged in, goes to the server, and its answer arrives as a toast.
        waitFor("the server's answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        int orange = product.getResources().getColor(com.bravaria.app.widget.R.color.orange);
        // An orange text colour marks the product as collected, and the server must now hold
        // product id 1.
        assertEquals(orange, ((TextView) detail.findViewById(R.id.bottomBarCollect)).getCurrentTextColor());
        assertEquals("[1]", favourites().toString());

        // opened again, the detail shows it collected
        final Activity again = start(ProductActivity.class, product.getIntent());
        final TextView collect = (TextView) again.findViewById(R.id.bottomBarCollect);
        waitFor("the collected mark", () -> collect.getCurrentTextColor() == orange);

        // a second tap takes it back
        click(detail.findViewById(R.id.bottomBarCollect));
        waitFor("the server's answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favourites().isEmpty());
        int black = product.getResources().getColor(com.bravaria.share.R.color.black);
        assertEquals(black, ((TextView) detail.findViewById(R.id.bottomBarCollect)).getCurrentTextColor());
    }

    @Test
    public void shareSendsTheProductsPageToTheChosenClient() throws Exception {
        View detail = openDisney();
        click(detail.findViewById(R.id.bottomBarShare));
        settle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the share targets", () -> findText(sheet, "微信好友") != null);
        // The position of a target is recorded before sharing, so reopening the sheet can be
        // checked for the same spacing.
        int left = tappable(findText(sheet, "QQ空间")).getLeft();
        click(tappable(findText(sheet, "微信好友")));
        waitFor("the result", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // opened again, the sheet keeps its spacing
        click(detail.findViewById(R.id.bottomBarShare));
        settle();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(left, tappable(findText(again, "QQ空间")).getLeft());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The last ShareParams is read from Platform's private lastShare field by reflection.
        Field last = Platform.class.getDeclaredField("lastShare");
        last.setAccessible(true);
        Platform.ShareParams shared = (Platform.ShareParams) last.get(wechat);
        assertEquals(DISNEY, shared.getTitle());
        // The shared link is the local server's page for product 1.
        assertEquals("http://127.0.0.1:8089/product/1", shared.getUrl());
    }

    @Test
    public void customServiceOpensTheChatWithTheProductsCard() throws Exception {
        View detail = openDisney();
        click(detail.findViewById(R.id.bottomBarCustomService));
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(TestChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = start(TestChatActivity.class, intent);
        List<String> texts = screenTexts(chat);
        assertTrue(texts.toString(), texts.contains(DISNEY));
        // The chat card shows the currency name, two spaces and the day's price.
        assertTrue(texts.toString(), texts.contains("人民币  " + byDay("300", "340")));

        // the card's send button puts the product into the conversation
        click(chat.findViewById(com.xiaoneng.xnchatui.R.id.tv_sendgoods));
        settle();
        // After sending, the title appears twice: once on the card and once in the message sent.
        assertEquals(2, count(screenTexts(chat), DISNEY));
    }

    @Test
    public void reserveShowsTheSeriesThenOpensTheOrderFormForThisProduct() throws Exception {
        View detail = openDisney();
        RecyclerView series = (RecyclerView) detail.findViewById(R.id.productSeries);
        // The reserve button is the one in the series row that matches the given name.
        click(row(series, "迪士尼海洋一日票").findViewById(R.id.reserve));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> texts = texts(panel);
        assertTrue(texts.toString(), texts.contains("迪士尼海洋一日票"));
        assertTrue(texts.toString(), texts.contains("使用日前 2 天可免费取消"));

        click(panel.findViewById(R.id.reverse));
        waitFor("the order form", () -> top(product, R.id.container) instanceof OrderFragment);
        android.os.Bundle args = top(product, R.id.container).getArguments();
        // The form's arguments carry the chosen series under data (id 102) and the product under
        // text (id 1).
        assertEquals(102, ((ProductSeries) args.getSerializable("data")).getId());
        ProductBean bean = args.getParcelable("text");
        assertEquals(1, bean.id);
        assertEquals(DISNEY, bean.title);
    }

    @Test
    public void detailLinksOpenTheGalleryAllCommentsTheMapAndTheMenu() throws Exception {
        View detail = openDisney();
        // the picture: a gallery of the product's two pictures
        click(detail.findViewById(R.id.productBriefImage));
        waitFor("the gallery", () -> top(product, R.id.container) instanceof ImageFragemnt);
        // The gallery's grid reuses the id dateView and is expected to hold the product's two
        // pictures.
        final RecyclerView grid = (RecyclerView) top(product, R.id.container).getView().findViewById(R.id.dateView);
        waitFor("the pictures", () -> grid.getChildCount() == 2);
        // Back returns to the detail for the next link.
        product.onBackPressed();
        settle();

        // all comments, the oldest too
        click(detail.findViewById(R.id.productCommentMore));
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        final Activity comments = start(CommentActivity.class, intent);
        waitFor("all comments", () -> screenTexts(comments).contains("烟花太美了，孩子玩得非常开心，换票也很快。"));

        // the map
        click(detail.findViewById(R.id.iv_map));
        intent = shadowOf(product).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The map image's address is passed to the web view as the data extra.
        assertEquals("http://127.0.0.1:8089/img/map-product-1.png", intent.getStringExtra("data"));

        // 查看更多 scrolls down to the traffic info, or as near as the page's end lets it
        final ViewGroup scroll = detail.findViewById(R.id.elasticScrollView);
        // The target is the traffic block's offset inside the scroll content, capped at the
        // largest possible scroll. With a 2000 px content in a 1200 px view, the cap is 800, so a
        // target of 2400 is expected as 800.
        final int traffic = Math.min(detail.findViewById(R.id.productDetailView).getTop() + detail.findViewById(R.id.trafficInfo).getTop(),
                scroll.getChildAt(0).getHeight() - scroll.getHeight());
        click(detail.findViewById(R.id.traffic_information_more));
        // the scroll moves as the screen is drawn
        final View root = product.getWindow().getDecorView();
        // Drawing the root into a bitmap canvas on each poll lets the scroll advance frame by
        // frame. Each poll also idles the main looper for 50 ms.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the traffic info", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
            return scroll.getScrollY() == traffic;
        });

        // the toolbar menu: home, share, collect; share opens the share sheet
        click(detail.findViewById(R.id.search));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu shows exactly these three entries in this order.
        assertEquals(Arrays.asList("首页", "分享", "收藏"), texts(menu));
        click(tappable(findText(menu, "分享")));
        settle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("微信好友"));
    }

    // ---- helpers ----

    /** The ids of the products the seed's member demo@gulltour.cn holds as favourites on the server. */
    @SuppressWarnings("unchecked")
    private List<String> favourites() throws Exception {
        // StubServer keeps its data in a private store field; its arr method returns a named JSON
        // array and is reached by reflection.
        Field field = StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Method arr = store.getClass().getDeclaredMethod("arr", String.class);
        arr.setAccessible(true);
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement m : (Iterable<JsonElement>) arr.invoke(store, "members")) {
            // Only the seed member's favourites are kept, and only those whose model_type is
            // product; each id is kept as a string.
            if ("demo@gulltour.cn".equals(m.getAsJsonObject().get("email").getAsString())) {
                for (JsonElement f : m.getAsJsonObject().getAsJsonArray("favorites")) {
                    if ("product".equals(f.getAsJsonObject().get("model_type").getAsString())) {
                        out.add(f.getAsJsonObject().get("fid").getAsString());
                    }
                }
            }
        }
        return out;
    }

    /**
     * Counts exact matches only, so a text that merely contains the title is not counted.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the view itself if it is an EditText, otherwise the first EditText found depth first
     * among its children, or null if there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
