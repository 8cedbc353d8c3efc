/*
 * Checks the search screen that the hotel form and the list's keyword box open. openSearch taps a
 * view, checks that the intent Robolectric recorded names HotelSearchActivity, and builds that
 * activity from the intent. A picked hot city, result or history record then either fills the
 * form's destination and finishes the screen, or opens a hotel's detail in the search screen's own
 * container. The history is checked on new search screens, so it has to outlast the screen that
 * wrote it.
 */
package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;
import android.view.View;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelFragment;
import com.bravaria.gulltour.hotel.ui.HotelProductFragment;
import com.bravaria.gulltour.hotel.ui.HotelSearchActivity;
import com.bravaria.gulltour.hotel.ui.HotelSearchListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The hotel search screen (HotelSearchActivity): hot cities, results, the history of found hotels. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelSearchTest extends HotelTestBase {

    Activity hotel;

    View openForm() throws Exception {
        hotel = openHotelSearch();
        waitFor("the form", () -> top(hotel, R.id.container) instanceof HotelFragment
                && find(top(hotel, R.id.container).getView(), "东京") != null);
        return top(hotel, R.id.container).getView();
    }

    /** Opens the search screen by tapping view, as the intent it starts. */
    Activity openSearch(View view) {
        click(view);
        // getNextStartedActivity consumes the recorded intent. So each openSearch has to follow
        // exactly one tap that starts the search screen.
        Intent intent = shadowOf(hotel).getNextStartedActivity();
        assertEquals(HotelSearchActivity.class.getName(), intent.getComponent().getClassName());
        // start keeps the controller, so the base class destroys this screen after the test.
        return start(HotelSearchActivity.class, intent);
    }

    @Test
    public void hotCityPickedOnTheSearchScreenIsTheFormsDestination() throws Exception {
        View form = openForm();
        Activity search = openSearch(form.findViewById(R.id.destination_hotel_content));
        View hot = search.findViewById(R.id.hotelHotCity);
        assertTrue(texts(hot).containsAll(Arrays.asList("东京", "大阪", "京都")));
        click(find(hot, "大阪"));
        // Picking a city finishes the search screen at once, and the form's field is read without
        // any wait.
        assertTrue(search.isFinishing());
        assertEquals("大阪", ((android.widget.TextView) form.findViewById(R.id.destination_hotel_content)).getText().toString());

        // The search then lists 大阪's hotels, which shows the picked city became the search
        // destination and not only the field's text.
        click(form.findViewById(R.id.btnSearch));
        waitFor("大阪's hotels", () -> top(hotel, R.id.container) instanceof HotelSearchListFragment
                && find(top(hotel, R.id.container).getView(), "大阪丽思卡尔顿酒店") != null);
        View list = top(hotel, R.id.container).getView();
        assertTrue(find(list, "大阪难波东方酒店") != null);
        assertNull(find(list, "东京新宿华盛顿酒店"));
    }

    @Test
    public void aRecentCityIsTheFormsDestinationAgain() throws Exception {
        View form = openForm();
        View destination = form.findViewById(R.id.destination_hotel_content);
        Activity search = openSearch(destination);
        ((SearchView) search.findViewById(R.id.search)).setQuery("京", true);
        final View results = search.findViewById(R.id.hotelSearchResult);
        waitFor("the results", () -> find(results, "京都") != null);
        click(clickable(find(results, "京都")));
        // A second search screen picks 大阪, so that 京都 is no longer the destination and only
        // remains as a history record.
        click(find(openSearch(destination).findViewById(R.id.hotelHotCity), "大阪"));
        assertEquals("大阪", ((android.widget.TextView) destination).getText().toString());

        search = openSearch(destination);
        View records = search.findViewById(R.id.hotelSearchRecords);
        // The records hold only 京都. 大阪, picked from the hot cities, was not recorded.
        assertEquals(Arrays.asList("京都"), texts(records));
        click(clickable(find(records, "京都")));
        assertTrue(search.isFinishing());
        assertEquals("京都", ((android.widget.TextView) destination).getText().toString());
    }

    @Test
    public void aFoundHotelOpensItsDetailAndStaysInTheHistoryUntilCleared() throws Exception {
        openForm();
        click(hotel.findViewById(R.id.btnSearch));
        waitFor("the list", () -> top(hotel, R.id.container) instanceof HotelSearchListFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店") != null);
        View keyword = top(hotel, R.id.container).getView().findViewById(R.id.llkeyword);

        final Activity search = openSearch(keyword);
        ((SearchView) search.findViewById(R.id.search)).setQuery("半岛", true);
        final View results = search.findViewById(R.id.hotelSearchResult);
        waitFor("the results", () -> find(results, "东京银座半岛酒店") != null);
        // A 酒店 label shows on the result, marking it as a hotel rather than a city.
        assertTrue(texts(results).contains("酒店"));
        click(clickable(find(results, "东京银座半岛酒店")));
        // The detail opens in the search activity's own container, not in the hotel activity
        // beneath it.
        waitFor("its detail", () -> top(search, R.id.container) instanceof HotelProductFragment
                && find(top(search, R.id.container).getView(), "东京银座半岛酒店/") != null);

        // the next search screen lists it in the history; a tap opens it again
        final Activity again = openSearch(keyword);
        View records = again.findViewById(R.id.hotelSearchRecords);
        // The hotel opened from the results became the only record on the next search screen.
        assertEquals(Arrays.asList("东京银座半岛酒店"), texts(records));
        click(clickable(find(records, "东京银座半岛酒店")));
        waitFor("its detail", () -> top(again, R.id.container) instanceof HotelProductFragment
                && find(top(again, R.id.container).getView(), "东京银座半岛酒店/") != null);

        click(again.findViewById(R.id.tvClearHistory));
        // Clearing empties the open screen's records view at once, and the new screen opened next
        // confirms the record is gone for later screens too.
        assertTrue(texts(records).isEmpty());
        assertFalse(texts(openSearch(keyword).findViewById(R.id.hotelSearchRecords)).contains("东京银座半岛酒店"));
    }
}
