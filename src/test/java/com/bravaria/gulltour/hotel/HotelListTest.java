/*
 * Drives the hotel list the way a user does. Each test reaches the list through openList (the
 * destination's hotel form, then its search button), then works the sort popup, the position
 * popup, the filter screen or a row tap. After each step it waits until the list's names match the
 * expected set or order. names reads hotel names out of the list by how their texts end, and popup
 * reads the latest popup window Robolectric recorded, so each popup step has to follow the tap
 * that opened that popup.
 */
package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelFragment;
import com.bravaria.gulltour.hotel.ui.HotelProductFragment;
import com.bravaria.gulltour.hotel.ui.HotelScreenFragment;
import com.bravaria.gulltour.hotel.ui.HotelSearchListFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel list of a destination, opened from its guide tile: search, sort, position, filter. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelListTest extends HotelTestBase {

    /**
     * The four hotels the list should show for 东京. The first test compares them as a set, because
     * the default order is not part of what it checks.
     */
    static final List<String> TOKYO = Arrays.asList("东京新宿华盛顿酒店", "东京银座半岛酒店", "浅草胶囊旅馆", "东京湾希尔顿酒店");

    Activity hotel;

    /** The guide tile's hotel form, then "search": the list of the first hot city (东京). */
    View openList() throws Exception {
        hotel = openHotelSearch();
        // The wait needs both the form fragment and the 东京 text, so the search button is tapped
        // only after the hot city has filled the form.
        waitFor("the form", () -> top(hotel, R.id.container) instanceof HotelFragment
                && find(top(hotel, R.id.container).getView(), "东京") != null);
        click(hotel.findViewById(R.id.btnSearch));
        waitFor("the list", () -> top(hotel, R.id.container) instanceof HotelSearchListFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店") != null);
        return top(hotel, R.id.container).getView();
    }

    /** The hotel names the list shows, in order. */
    static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list.findViewById(R.id.hotel_search))) {
            // Keeping only texts that end in 酒店 or 旅馆 drops prices and other labels from the row
            // texts. A hotel name with any other ending would be missed.
            if (t.endsWith("酒店") || t.endsWith("旅馆")) {
                out.add(t);
            }
        }
        return out;
    }

    static View popup() {
        // Only the most recently shown popup is returned. So in the subway steps each click reads
        // the popup that the previous click opened, and the clicks must stay in that order.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void searchListsTheCitysHotelsWithTheirLowestPrice() throws Exception {
        View list = openList();
        assertEquals(new HashSet<>(TOKYO), new HashSet<>(names(list)));
        // 浅草胶囊旅馆's one plan: 180 a weekday night, 230 on weekends
        String tonight = String.valueOf(new int[]{230, 180, 180, 180, 180, 180, 230}[LocalDate.now().getDayOfWeek().getValue() % 7]);
        assertTrue(texts(clickable(find(list, "浅草胶囊旅馆"))).contains(tonight));
    }

    @Test
    public void sortingByPriceReordersTheList() throws Exception {
        final View list = openList();
        click(list.findViewById(R.id.tvhotel_sorting));
        click(find(popup(), "价格从低到高"));
        // The size check makes the wait hold until all four rows are bound, before the first and
        // last names are compared.
        waitFor("the cheapest first", () -> names(list).size() == 4 && names(list).get(0).equals("浅草胶囊旅馆"));
        assertEquals("东京银座半岛酒店", names(list).get(3));

        click(list.findViewById(R.id.tvhotel_sorting));
        click(find(popup(), "价格从高到低"));
        waitFor("the dearest first", () -> names(list).size() == 4 && names(list).get(0).equals("东京银座半岛酒店"));
        assertEquals("浅草胶囊旅馆", names(list).get(3));
    }

    @Test
    public void positionFilterKeepsTheHotelsOfThePlace() throws Exception {
        final View list = openList();
        // The tap is repeated inside the wait because the position popup only lists 台东区 once the
        // places have loaded.
        waitFor("the places", () -> {
            click(list.findViewById(R.id.tvhotel_position));
            return find(popup(), "台东区") != null;
        });
        click(find(popup(), "台东区"));
        waitFor("台东区's hotel", () -> names(list).equals(Arrays.asList("浅草胶囊旅馆")));

        // a subway line opens its stations
        click(list.findViewById(R.id.tvhotel_position));
        click(find(popup(), "地铁线路"));
        click(find(popup(), "山手线"));
        click(find(popup(), "新宿站"));
        waitFor("新宿站's hotel", () -> names(list).equals(Arrays.asList("东京新宿华盛顿酒店")));

        click(list.findViewById(R.id.tvhotel_position));
        click(find(popup(), "不限"));
        // 不限 lifts the position filter, so the list holds all four hotels again.
        waitFor("all again", () -> names(list).size() == 4);
    }

    @Test
    public void starAndPriceFilterNarrowsTheList() throws Exception {
        final View list = openList();
        waitFor("the filter screen", () -> {
            click(list.findViewById(R.id.tvhotel_screen));
            return top(hotel, R.id.container) instanceof HotelScreenFragment;
        });
        View screen = top(hotel, R.id.container).getView();
        click(find(screen, "五星"));
        click(screen.findViewById(R.id.btnSure));
        waitFor("the five-star hotel", () -> names(list).equals(Arrays.asList("东京银座半岛酒店")));

        click(list.findViewById(R.id.tvhotel_screen));
        screen = top(hotel, R.id.container).getView();
        // btnreset clears the five-star choice first. Otherwise the price choice would be added on
        // top of it, and no hotel would match both.
        click(screen.findViewById(R.id.btnreset));
        click(find(screen, "¥500 以下"));
        click(screen.findViewById(R.id.btnSure));
        waitFor("the hotel under 500", () -> names(list).equals(Arrays.asList("浅草胶囊旅馆")));

        // reset, a new price, then the toolbar's back without confirming: the cleared filter
        click(list.findViewById(R.id.tvhotel_screen));
        screen = top(hotel, R.id.container).getView();
        click(screen.findViewById(R.id.btnreset));
        click(find(screen, "¥500-1000"));
        // The back control comes from the chat UI module's R class. Leaving without btnSure must
        // not apply ¥500-1000, so the list returns to all four hotels.
        click(screen.findViewById(com.xiaoneng.xnchatui.R.id.back));
        waitFor("all again", () -> names(list).size() == 4);
    }

    @Test
    public void tappingAHotelOpensItsDetail() throws Exception {
        View list = openList();
        click(clickable(find(list, "东京银座半岛酒店")));
        // settle runs the tap's pending work before the wait starts polling for the detail
        // fragment.
        settle();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京银座半岛酒店/") != null);
    }
}
