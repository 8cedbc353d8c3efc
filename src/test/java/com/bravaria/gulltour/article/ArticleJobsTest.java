/*
 * Drives the guide screens under Robolectric. Each test reaches an ArticleActivity from 日本's
 * destination page on the home tab, from its more link or from a search result. It then taps
 * labels, tag chips, popups and the toolbar menu and checks the texts that appear. Robolectric's
 * shadows only record the screens a tap asks for, so every screen is built from its recorded
 * intent with Robolectric.buildActivity. The home field must be set, by japan or by the test
 * itself, before started(home) reads what home asked for.
 */
package com.bravaria.gulltour.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import cn.gulltour.Android.global.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.article.ui.ArticleActivity;
import com.bravaria.gulltour.article.ui.ArticleDetailFragment;
import com.bravaria.gulltour.home.ui.DestinationDetailFragment;
import com.bravaria.gulltour.home.ui.HomeActivity;
import com.bravaria.gulltour.home.ui.SearchActivity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.member.ui.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The guides (articles) of a destination: reached from its page on the home tab (a category cell,
 * or "more" for the list) and from the search, with the detail's label popup and menu.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleJobsTest extends AppTestBase {

    /**
     * Set by japan and by searchResultOpensTheGuide. started(home) reads the starts recorded on
     * this activity, so it must be assigned before the tap whose intent is read.
     */
    private Activity home;

    /** The launcher, then 日本's page once its guide categories are shown. */
    private View japan() throws Exception {
        home = launch();
        waitFor("the destination rows", () -> find(home.getWindow().getDecorView(), "日本") != null);
        click(clickable(find(home.getWindow().getDecorView(), "日本")));
        // Both parts are needed: the container's top fragment must be the destination page, and
        // that page must already show the 签证 cell that visaGuide taps next.
        waitFor("日本's guides", () -> top(home, R.id.container) instanceof DestinationDetailFragment
                && find(top(home, R.id.container).getView(), "签证") != null);
        // Returns the fragment's root view rather than the activity, so callers search only within
        // the destination page.
        return top(home, R.id.container).getView();
    }

    /** Starts the ArticleActivity that the last tap on from asked for. */
    private static Activity started(Activity from) {
        // Robolectric hands out each recorded start once, oldest first. A second call on the same
        // activity sees the next start, or null when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If the tap started another screen, this fails with a class-name mismatch. If nothing was
        // started, the intent is null and getComponent throws.
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so the
        // caller can look for its texts straight away.
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    /** The guide of category 签证 of 日本 (the category cell on the destination page). */
    private Activity visaGuide() throws Exception {
        // japan() runs first and sets home, which the next line reads the started intent from.
        click(find(japan(), "签证"));
        final Activity article = started(home);
        waitFor("the guide", () -> screenTexts(article).contains("日本签证办理攻略"));
        return article;
    }

    @Test
    public void categoryCellOpensTheGuideWithItsSectionsAndTags() throws Exception {
        Activity article = visaGuide();
        List<String> texts = screenTexts(article);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("签证类型", "所需材料", "办理流程",
                "护照、照片、在职证明、银行流水。")));
        // each line of a paragraph is indented by six spaces
        assertTrue(texts.toString(), texts.contains("中国公民赴日旅游需办理单次或多次旅游签证。\n      单次签证停留 30 天。"));

        // a label of the bar becomes the active one
        View labels = article.findViewById(R.id.lableView);
        // Before any tap, the first label of the bar is the active one.
        assertTrue(find(labels, "签证类型").isActivated());
        click(clickable(find(labels, "办理流程")));
        assertTrue(find(labels, "办理流程").isActivated());
        assertFalse(find(labels, "签证类型").isActivated());
    }

    @Test
    public void labelPopupOpensARelatedGuideOverTheFirst() throws Exception {
        final Activity article = visaGuide();
        // lableText opens the label popup, and popup() then returns it as the latest popup window.
        click(article.findViewById(R.id.lableText));
        View popup = popup().getContentView();
        List<String> texts = texts(popup);
        // the other categories that 日本 has guides in
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("交通", "美食", "购物")));
        assertFalse(texts.toString(), texts.contains("住宿"));

        // The chip is looked up only inside the popup's category view, so the same text elsewhere
        // on screen is not hit.
        click(find(popup.findViewById(R.id.category), "交通"));
        // Both the title and a body line are awaited, so the check waits for the new guide's
        // content and not just its heading.
        waitFor("the 交通 guide", () -> screenTexts(article).contains("日本交通全攻略")
                && screenTexts(article).contains("新干线连接东京、京都、大阪，JR Pass 更划算。"));
        // Back pops the 交通 guide and leaves the first ArticleDetailFragment on top. settle is
        // called before the checks so the pop has been carried out when they run.
        article.onBackPressed();
        settle();
        assertTrue(top(article, R.id.container) instanceof ArticleDetailFragment);
        assertFalse(screenTexts(article).contains("日本交通全攻略"));
    }

    @Test
    public void tagChipSearchesTheDestinationForIt() throws Exception {
        final Activity article = visaGuide();
        // 多次 is a tag chip in the guide's dateView. It starts SearchActivity rather than adding a
        // fragment to this activity.
        click(find(article.findViewById(R.id.dateView), "多次"));
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        final Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor("the results", () -> find(search.findViewById(R.id.dataView), "日本签证办理攻略") != null);
        // The results are limited to the destination, so the 泰国 guide does not appear.
        assertFalse(screenTexts(search).contains("泰国落地签指南"));
    }

    @Test
    public void moreOpensTheDestinationsGuideListAndAGuide() throws Exception {
        View page = japan();
        click(page.findViewById(R.id.raiderMore));
        // The guide list is an ArticleActivity too, started from home by the raiderMore tap.
        final Activity list = started(home);
        waitFor("the guides", () -> screenTexts(list).contains("东京购物指南"));
        List<String> texts = screenTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("日本", "签证", "交通",
                "日本签证办理攻略", "日本交通全攻略", "日本必吃美食")));
        assertFalse(texts.contains("曼谷街头美食"));

        // A row tap stays in the same activity: the wait below checks for an ArticleDetailFragment
        // on top of its container.
        click(clickable(find(list.findViewById(R.id.dateView), "日本必吃美食")));
        waitFor("the guide", () -> top(list, R.id.container) instanceof ArticleDetailFragment
                && screenTexts(list).contains("筑地场外市场的早市寿司新鲜实惠。"));
    }

    @Test
    public void searchResultOpensTheGuide() throws Exception {
        home = launch();
        click(home.findViewById(R.id.search));
        // The home search button starts SearchActivity. Its intent is the only start recorded on
        // home in this test, so it is read directly.
        final Activity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.search)).setQuery("曼谷", true);
        waitFor("the guide row", () -> find(search.findViewById(R.id.dataView), "曼谷街头美食") != null);

        click(clickable(find(search.findViewById(R.id.dataView), "曼谷街头美食")));
        // A search result starts ArticleActivity from the search screen, not from home.
        final Activity article = started(search);
        waitFor("the guide", () -> screenTexts(article).contains("曼谷街头美食")
                && screenTexts(article).contains("冬阴功汤、泰式炒河粉、芒果糯米饭。"));
    }

    @Test
    public void collectingNeedsLoginThenTheServerKeepsIt() throws Exception {
        Activity article = visaGuide();
        collect(article);
        // While logged out, the collect item starts LoginActivity instead of reaching the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        // Logs in through the presenter directly, so the login screen started above is never
        // built.
        new MemberPresenter(ArticleJobsTest.class).actionLogin("demo@gulltour.cn", "123456");
        waitFor("the login", () -> TourApp.getInstance().isLogin());
        collect(article);
        waitFor("the server's answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same menu item toggles. After login, the first collect answers 收藏成功 and the second
        // 已取消收藏, so these steps must stay in this order.
        collect(article);
        waitFor("the server's answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void menuSharesTheGuideAndLeadsHome() throws Exception {
        Activity article = visaGuide();
        menu(article, "分享");
        click(clickable(find(popup().getContentView(), "微信好友")));
        waitFor("the share's result", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // what the app handed to the platform: the server's share of this guide
        Field last = Platform.class.getDeclaredField("lastShare");
        // The field is not public, so reflection must be allowed to read it before get.
        last.setAccessible(true);
        assertEquals("日本签证办理攻略", ((Platform.ShareParams) last.get(ShareSDK.getPlatform(Wechat.NAME))).getTitle());

        menu(article, "首页");
        // This local home hides the field of the same name and holds the intent the 首页 item
        // started.
        Intent home = shadowOf(article).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP asks Android to close the activities above an existing
        // HomeActivity rather than stack a second one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void collect(Activity article) {
        // 收藏 goes through the same toolbar menu as 分享 and 首页.
        menu(article, "收藏");
    }

    /** The toolbar's menu, then its item named item. */
    private static void menu(Activity article, String item) {
        // The view with id search on this screen opens the toolbar's menu popup; it does not open
        // a search.
        click(article.findViewById(R.id.search));
        View menu = popup().getContentView();
        click(clickable(find(menu, item)));
    }

    /** The popup window shown last (the label popup, the toolbar's menu). */
    static android.widget.PopupWindow popup() {
        // Only the most recent popup is returned, so a test that opens two popups gets the later
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }


}
