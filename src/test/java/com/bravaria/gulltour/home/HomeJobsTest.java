/*
 * Drives the home screen under Robolectric: each test launches the app or builds an activity, taps
 * views found by their text or id, and checks the texts shown or the intents started. Pages opened
 * on home are fragments stacked in R.id.container, so tests read whichever fragment is on top
 * there. Started activities are only recorded, so a test that follows one builds it from the
 * captured intent with Robolectric.buildActivity. Data arrives asynchronously, so texts are read
 * only after waitFor or settle, and the helpers used unqualified here, such as launch, find,
 * clickable, texts and top, are inherited from AppTestBase.
 */
package com.bravaria.gulltour.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.article.ui.ArticleActivity;
import com.bravaria.gulltour.group.ui.GroupFragment;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.home.ui.DestinationActivity;
import com.bravaria.gulltour.home.ui.DestinationDetailFragment;
import com.bravaria.gulltour.home.ui.HomeWeratherActivity;
import com.bravaria.gulltour.home.ui.SearchActivity;
import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.product.ui.ProductActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home part's jobs from the launcher: the destination detail page and what it links to, the
 * tabs, the weather screen, the destination list and the search.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest extends AppTestBase {

    /** Launches the app and taps 日本 in the home tab's destination list. */
    private Activity openJapan() throws Exception {
        final Activity home = launch();
        // The rows fill in after launch, so tapping before this wait would find nothing; clickable
        // is applied to the match because the text view itself may not be the view that takes the
        // tap.
        waitFor("the destination rows", () -> find(home.getWindow().getDecorView(), "日本") != null);
        click(clickable(find(home.getWindow().getDecorView(), "日本")));
        // The detail page is a fragment pushed onto R.id.container of the same activity, not a new
        // activity, so the check is on the top fragment's type.
        waitFor("the detail page", () -> top(home, R.id.container) instanceof DestinationDetailFragment);
        return home;
    }

    /**
     * Returns the root view of the fragment currently on top of R.id.container, which the tests
     * treat as the open detail page.
     */
    private static View detailView(Activity home) {
        return top(home, R.id.container).getView();
    }

    @Test
    public void destinationRowOpensItsDetailPageWithTheServersData() throws Exception {
        final Activity home = openJapan();
        final View detail = detailView(home);
        // Both the 签证 section and a hotel name must be present so the assertions below read a
        // fully loaded page rather than a partial one.
        waitFor("the detail data", () -> texts(detail).contains("签证") && texts(detail).contains("东京新宿华盛顿酒店"));
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("日本"));
        // weather of the first area, the exchange rate of the yen, products, hotels, guides, areas
        assertTrue(texts.toString(), texts.contains("东京Tokyo\n晴\n15~23℃"));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.destination_rate, "日元", "0.0480", "人民币")));
        assertTrue(texts.toString(), texts.contains("东京迪士尼乐园一日门票"));
        assertTrue(texts.toString(), texts.contains("京都和服体验一日游"));
        assertTrue(texts.toString(), texts.contains("交通"));
        assertTrue(texts.toString(), texts.contains("亚洲"));

        // the toolbar's back closes the page, and the home tab is left
        click(detail.findViewById(com.xiaoneng.xnchatui.R.id.back));
        // After back, the container holds no fragment and the activity is still alive, so only the
        // page was popped and the home tab shows again.
        assertNull(top(home, R.id.container));
        assertFalse(home.isFinishing());
    }

    @Test
    public void floatMenuLeadsBackToTheChosenTabOverTheStackedPages() throws Exception {
        final Activity home = openJapan();
        // The test expects the screen reached through index 3 to show 币种.
        Utils.home(3);
        settle();
        // The float menu starts home again rather than switching in place, and CLEAR_TOP is what
        // removes the pages stacked above home.
        Intent back = shadowOf(home).getNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Robolectric does not deliver the recorded intent by itself, so it is handed to the
        // running home activity through its controller, as the system would deliver a CLEAR_TOP
        // intent to an instance already in the stack.
        launched.newIntent(back);
        settle();
        assertNull(top(home, R.id.container));
        assertTrue(screenTexts(home).toString(), screenTexts(home).contains("币种"));
    }

    @Test
    public void detailPageLinksOpenProductHotelGuideAndAnotherDestination() throws Exception {
        final Activity home = openJapan();
        final View detail = detailView(home);
        waitFor("the detail data", () -> find(detail, "签证") != null && find(detail, "东京新宿华盛顿酒店") != null
                && find(detail, "东京迪士尼乐园一日门票") != null);

        click(clickable(find(detail, "东京迪士尼乐园一日门票")));
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // Default 0 means a missing flag extra fails the check, since 1 is expected.
        assertEquals(1, product.getIntExtra("flag", 0));
        assertEquals(1, ((Recommendation) product.getSerializableExtra("data")).getId());

        click(clickable(find(detail, "东京新宿华盛顿酒店")));
        Intent hotel = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        // Both hotel extras are strings, so the ids are compared as "1" rather than as numbers.
        assertEquals("1", hotel.getStringExtra("id"));
        assertEquals("1", hotel.getStringExtra("nation_id"));

        click(find(detail, "交通"));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("destId"));
        assertEquals("2", article.getStringExtra("id"));

        click(detail.findViewById(R.id.raiderMore));
        Intent guides = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), guides.getComponent().getClassName());
        // Default -1 is used here because 0 is the expected value, so a missing extra cannot pass
        // by accident.
        assertEquals(0, guides.getIntExtra("flag", -1));
        assertEquals(1, ((DestinationEntity) guides.getParcelableExtra("data")).id);

        // a hot area card opens that destination's page over this one
        click(clickable(find(detail, "泰国")));
        waitFor("泰国's page", () -> top(home, R.id.container) != null && texts(detailView(home)).contains("曼谷Bangkok\n雷阵雨\n26~34℃"));
    }

    @Test
    public void guideTilesOpenTheHotelAndProductListsOfTheDestination() throws Exception {
        Activity home = openJapan();
        View detail = detailView(home);

        click(detail.findViewById(R.id.hotelLayout));
        Intent hotels = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), hotels.getComponent().getClassName());
        assertEquals(0, hotels.getIntExtra("flag", -1));
        assertEquals(1, ((DestinationEntity) hotels.getParcelableExtra("data")).id);

        // The hotel list is built from the captured intent so it receives the same destination
        // extra the detail page sent.
        final Activity hotelList = Robolectric.buildActivity(HotelActivity.class, hotels).setup().get();
        // the hotel search of 日本 starts at its first hot city
        waitFor("日本's hot city", () -> screenTexts(hotelList).contains("东京"));
        // the destination field's hint says what to type; 推荐酒店 is the detail page's section
        assertEquals("目的地/酒店名", ((TextView) hotelList.findViewById(R.id.destination_hotel_content)).getHint().toString());
        assertTrue(texts(detail).contains("推荐酒店"));

        click(detail.findViewById(R.id.ticketLayout));
        Intent products = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(2, products.getIntExtra("flag", -1));
        assertEquals("1", products.getStringExtra("id"));

        final Activity list = Robolectric.buildActivity(ProductActivity.class, products).setup().get();
        waitFor("the products of 日本", () -> screenTexts(list).contains("富士山河口湖一日游"));
        // A Bangkok ticket must be absent, which shows the list is filtered to the destination
        // whose id travelled as "1".
        assertFalse(screenTexts(list).contains("曼谷大皇宫门票"));
    }

    @Test
    public void tabsSwitchBetweenHomeAndGroup() throws Exception {
        final Activity home = launch();
        TabLayout tabs = home.findViewById(R.id.homeTab);
        // The TabLayout's first child is its internal strip of tab views, so child 1 of that strip
        // is the second tab; the host keeps its tab fragments under the tags tab0 and tab1.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        Fragment group = fragmentByTag(home, "tab1");
        assertTrue(group instanceof GroupFragment);
        assertTrue(group.isVisible());
        assertFalse(fragmentByTag(home, "tab0").isVisible());

        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        assertTrue(fragmentByTag(home, "tab0").isVisible());
        assertFalse(group.isVisible());

        // the home tab's continent tabs switch the destination list
        waitFor("the continents", () -> screenTexts(home).contains("欧洲"));
        // Before the continent switch no 法国 row is shown, so its later appearance proves the list
        // changed.
        assertNull(find(home.getWindow().getDecorView(), "法国"));
        TabLayout continents = home.findViewById(R.id.tabLayout);
        // Tab 1 of the continent tabs is expected to hold Europe, whose list contains 法国 and no
        // longer 日本.
        continents.getTabAt(1).select();
        waitFor("法国's row", () -> find(home.getWindow().getDecorView(), "法国") != null);
        assertNull(find(home.getWindow().getDecorView(), "日本"));
    }

    @Test
    public void weatherScreenShowsTheAreasWeatherAndPicksAnother() throws Exception {
        Activity home = openJapan();
        final View detail = detailView(home);
        waitFor("the weather", () -> find(detail, "东京Tokyo") != null);
        // The weather flipper starts HomeWeratherActivity, whose intent is then built into a real
        // activity to check its contents.
        click(detail.findViewById(R.id.weatherFlipper));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWeratherActivity.class.getName(), intent.getComponent().getClassName());

        Activity weather = Robolectric.buildActivity(HomeWeratherActivity.class, intent).setup().get();
        List<String> texts = screenTexts(weather);
        assertTrue(texts.toString(), texts.contains("东京"));
        assertTrue(texts.toString(), texts.contains("晴"));
        assertTrue(texts.toString(), texts.contains("22°"));
        assertTrue(texts.toString(), texts.contains("15℃~23℃"));
        // Two spaces sit between 日出 and the time in the expected text, so the match is exact.
        assertTrue(texts.toString(), texts.contains("日出  5:12 am"));

        click(weather.findViewById(R.id.tv_destination));
        // Tapping the destination opens a dialog holding a NumberPicker; the wheel is located by
        // walking the dialog's view tree.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        // Value 1 is the second area in the wheel; after 完成 the screen is expected to switch to
        // 大阪's weather.
        wheel.setValue(1);
        click(find(picker.getWindow().getDecorView(), weather.getString(R.string.complete)));
        texts = screenTexts(weather);
        assertTrue(texts.toString(), texts.contains("大阪"));
        assertTrue(texts.toString(), texts.contains("24°"));
    }

    @Test
    public void destinationListSwitchesContinentAndOpensACountry() throws Exception {
        final Activity home = launch();
        waitFor("the continents", () -> screenTexts(home).contains("欧洲"));
        click(home.findViewById(R.id.destination));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        // settle lets the list's load finish before the texts are read, since DestinationActivity
        // is built freshly here.
        settle();
        List<String> texts = screenTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("亚洲", "欧洲", "大洋洲", "日本", "泰国", "韩国")));
        assertFalse(texts.contains("法国"));

        click(find(list.getWindow().getDecorView(), "欧洲"));
        settle();
        texts = screenTexts(list);
        assertTrue(texts.toString(), texts.contains("法国"));
        assertFalse(texts.contains("日本"));

        click(clickable(find(list.getWindow().getDecorView(), "法国")));
        // Picking a country finishes the list activity and the detail page appears on home
        // instead, so the choice goes back to the home activity.
        assertTrue(list.isFinishing());
        waitFor("法国's page", () -> top(home, R.id.container) instanceof DestinationDetailFragment
                && texts(detailView(home)).contains("法国"));
    }

    @Test
    public void searchFromHomeShowsTypesAndTheKeywordsResults() throws Exception {
        final Activity home = launch();
        click(home.findViewById(R.id.search));
        settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        final Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor("the search types", () -> screenTexts(search).containsAll(Arrays.asList("全部", "玩乐", "酒店", "目的地", "攻略")));

        // a type chosen before any keyword asks for one and sends nothing
        click(find(search.getWindow().getDecorView(), "全部"));
        settle();
        assertEquals(search.getString(R.string.searchHint), ShadowToast.getTextOfLatestToast());

        type(search, "东京");
        waitFor("the results", () -> screenTexts(search).contains("东京新宿华盛顿酒店"));
        List<String> texts = screenTexts(search);
        assertTrue(texts.toString(), texts.contains("东京迪士尼乐园一日门票"));

        // The tap is searched only inside R.id.dataView so the match is the result row and not
        // another view with the same text.
        click(clickable(find(search.findViewById(R.id.dataView), "东京迪士尼乐园一日门票")));
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, ((Recommendation) product.getSerializableExtra("data")).getId());

        // the 酒店 chip keeps only hotels
        click(find(search.getWindow().getDecorView(), "酒店"));
        // Waiting for the ticket to disappear rather than for a hotel to appear, because 东京银座半岛酒店
        // may already be in the mixed results.
        waitFor("the hotels", () -> !screenTexts(search).contains("东京迪士尼乐园一日门票"));
        assertTrue(screenTexts(search).contains("东京银座半岛酒店"));

        click(clickable(find(search.findViewById(R.id.dataView), "东京银座半岛酒店")));
        Intent hotel = shadowOf(search).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("2", hotel.getStringExtra("id"));
        assertEquals("1", hotel.getStringExtra("nation_id"));
        // Unlike the detail page's hotel tap, a search hit also sends flag 1, checked with default
        // 0 so a missing extra fails.
        assertEquals(1, hotel.getIntExtra("flag", 0));
    }

    @Test
    public void searchResultDestinationOpensItsPageOnHome() throws Exception {
        final Activity home = launch();
        waitFor("the continents", () -> screenTexts(home).contains("欧洲"));
        click(home.findViewById(R.id.search));
        settle();
        final Activity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // 浪漫之都 is not a country name, so finding 法国 shows the search matches more than the
        // destination's name.
        type(search, "浪漫之都");
        waitFor("the destination row", () -> find(search.findViewById(R.id.dataView), "法国") != null);

        click(clickable(find(search.findViewById(R.id.dataView), "法国")));
        // The search activity finishes itself and the detail page opens in home's container, as
        // with the destination list.
        waitFor("the search closes", search::isFinishing);
        waitFor("法国's page", () -> top(home, R.id.container) instanceof DestinationDetailFragment
                && texts(detailView(home)).contains("法国"));
    }

    @Test
    public void searchFromADetailPageKeepsToThatDestination() throws Exception {
        Activity home = openJapan();
        click(detailView(home).findViewById(R.id.search));
        settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A search started on 日本's detail page carries the destination id "1" in its intent.
        assertEquals("1", intent.getStringExtra("id"));

        final Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        type(search, "门票");
        waitFor("the results", () -> screenTexts(search).contains("东京迪士尼乐园一日门票"));
        // A Bangkok ticket would match 门票 too, so its absence shows the results are kept to the
        // passed destination.
        assertFalse(screenTexts(search).contains("曼谷大皇宫门票"));
    }

    @Test
    public void searchListLoadsTheNextPageAtItsEnd() throws Exception {
        final Activity home = launch();
        click(home.findViewById(R.id.search));
        settle();
        final Activity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView list = search.findViewById(R.id.dataView);
        type(search, "日本");
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 2);
        final int firstPage = list.getAdapter().getItemCount();
        // With ten rows per page, the count before any scroll is 12.
        assertEquals(10 + 2, firstPage); // ten rows between the refresh header and the footer
        // Position 1 is the first data row, since position 0 is the refresh header; its title is
        // kept to compare after the next page loads.
        String first = ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(com.bravaria.share.R.id.title)).getText().toString();

        list.smoothScrollBy(0, 100000); // a fling to the end of the list
        // The main looper is paused under Robolectric, so idling two seconds of virtual time runs
        // the scroll animation and the load it triggers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the second page", () -> list.getAdapter().getItemCount() > firstPage);
        // Scrolling back and finding the same first title shows the next page was appended below
        // rather than replacing the first one.
        list.scrollToPosition(0);
        settle();
        assertEquals(first, ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(com.bravaria.share.R.id.title)).getText().toString());
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void type(Activity search, String keyword) {
        // The box is the framework SearchView's inner text field, whose id exists only in the
        // android package and so is looked up by name at runtime.
        EditText box = search.findViewById(search.getResources().getIdentifier("android:id/search_src_text", null, null));
        box.requestFocus();
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the tasks the search action posted to the main looper so the request starts before
        // the caller waits for results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires the activity to be a FragmentActivity, since the tab fragments live in its support
     * fragment manager.
     */
    private static Fragment fragmentByTag(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }



    /**
     * Depth-first search returning the first NumberPicker in pre-order, or null when the tree has
     * none; a dialog's wheel is reached from its decor view this way.
     */
    private static NumberPicker findWheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = findWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
