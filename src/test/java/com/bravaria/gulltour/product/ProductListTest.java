package com.bravaria.gulltour.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.product.ui.ProductDetailFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The product list of 日本, opened from the 门票 tile of its page: the rows from the server, the
 * next page, the three filter popups and a row's detail. The screen is tall enough for a page.
 */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class ProductListTest extends ProductTestBase {

    Activity list;
    RecyclerView rows;

    /** Taps the 门票 tile of 日本's page and waits for the first page. */
    void openList() throws Exception {
        click(destination("日本").findViewById(R.id.ticketLayout));
        list = started();
        rows = (RecyclerView) list.findViewById(R.id.products);
        waitFor("the first page", () -> titles().size() == 10);
    }

    @Test
    public void ticketTileListsTheNationsProductsAndLoadsTheNextPage() throws Exception {
        openList();
        // the advertisements over the filters, as tall as the home page's carousel
        assertTrue(list.findViewById(R.id.productGeneralView).getHeight() > 0);
        List<String> titles = titles();
        assertEquals("东京迪士尼乐园一日门票", titles.get(0));
        assertTrue(titles.toString(), titles.contains("大阪蟹道乐蟹料理套餐"));
        List<String> disney = texts(row(rows, "东京迪士尼乐园一日门票"));
        assertTrue(disney.toString(), disney.containsAll(Arrays.asList("日本·东京", "7.8分", "已售3210", "九折", "560", "¥  " + byDay("300", "340"))));

        // pulled up at the end: page 2 holds the eleventh, and the list says there is no more
        drag(-600);
        waitFor("the second page", () -> titles().size() == 11);
        assertEquals("奈良公园半日游", titles().get(10));
        assertTrue(texts(rows).contains("没有更多了"));

        // pulled down at the top: the first page again
        drag(300);
        waitFor("the first page again", () -> titles().size() == 10 && !texts(rows).contains("没有更多了"));
    }

    @Test
    public void categoryPopupNarrowsTheListToTheChosenSubcategory() throws Exception {
        openList();
        View popup = openPopup(R.id.rlcategory);
        click(findText(popup, "一日游"));
        settle();
        click(findText(popup, "郊外游"));
        click(popup.findViewById(R.id.sure));
        waitFor("the filtered list", () -> titles().equals(Arrays.asList("富士山河口湖一日游", "奈良公园半日游")));
        assertTabColour(R.id.category, R.color.tour_blue);

        // reset brings every product back
        popup = openPopup(R.id.rlcategory);
        click(popup.findViewById(R.id.reset));
        waitFor("the whole list", () -> titles().size() == 10);
    }

    @Test
    public void sortAndPromotionPopupOrdersAndFilters() throws Exception {
        openList();
        View popup = openPopup(R.id.rlsequencing);
        click(popup.findViewById(R.id.sales));
        click(popup.findViewById(R.id.sure));
        waitFor("the best sellers first", () -> titles().equals(Arrays.asList("东京迪士尼乐园一日门票", "大阪环球影城门票",
                "JR 关西广域周游券", "东京晴空塔展望台门票", "富士山河口湖一日游", "成田机场接送", "京都和服体验一日游",
                "大阪蟹道乐蟹料理套餐", "京都清水寺夜间特别参拜", "奈良公园半日游")));
        assertTabColour(R.id.sequencing, R.color.tour_blue);

        // opened again it keeps the order chosen; 满减 narrows to those products
        popup = openPopup(R.id.rlsequencing);
        assertTrue(((CheckedTextView) popup.findViewById(R.id.sales)).isChecked());
        click(popup.findViewById(R.id.fullcut));
        click(popup.findViewById(R.id.sure));
        waitFor("the 满减 products", () -> titles().equals(Arrays.asList("大阪环球影城门票", "大阪蟹道乐蟹料理套餐")));
    }

    @Test
    public void positionPopupKeepsTheChosenCitysProductsAndFiltersCombine() throws Exception {
        openList();
        View popup = openPopup(R.id.rlposition);
        click(findText(popup, "京都"));
        waitFor("the filtered list", () -> titles().equals(Arrays.asList("京都和服体验一日游", "京都清水寺夜间特别参拜", "奈良公园半日游")));
        assertTabColour(R.id.position, R.color.tour_blue);

        // 京都 has nothing with 满减: the list empties
        popup = openPopup(R.id.rlsequencing);
        click(popup.findViewById(R.id.fullcut));
        click(popup.findViewById(R.id.sure));
        waitFor("the empty list", () -> titles().isEmpty() && texts(rows).contains("没有更多了"));

        // 不限 drops the city and keeps 满减
        popup = openPopup(R.id.rlposition);
        click(findText(popup, list.getString(R.string.any)));
        waitFor("the 满减 products", () -> titles().equals(Arrays.asList("大阪环球影城门票", "大阪蟹道乐蟹料理套餐")));
        assertTabColour(R.id.position, com.bravaria.share.R.color.black);
    }

    @Test
    public void rowOpensThatProductsDetail() throws Exception {
        openList();
        click(row(rows, "JR 关西广域周游券"));
        waitFor("the detail", () -> top(list, R.id.container) instanceof ProductDetailFragment
                && texts(top(list, R.id.container).getView()).contains("5 日券"));
        assertTrue(texts(top(list, R.id.container).getView()).contains("电子凭证换票入园"));
    }

    // ---- helpers ----

    /** The titles of the rows shown, top to bottom. */
    List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.productTitle);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Taps a filter tab and returns its popup, which opens 300 ms later. */
    View openPopup(int tab) {
        click(list.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    void assertTabColour(int tab, int colour) {
        assertEquals(list.getResources().getColor(colour), ((TextView) list.findViewById(tab)).getCurrentTextColor());
    }

    /** A finger drawn over the middle of the list, dy pixels down (up when negative). */
    void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f;
        float y = rows.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
