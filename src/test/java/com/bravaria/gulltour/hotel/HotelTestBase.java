package com.bravaria.gulltour.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.home.ui.DestinationDetailFragment;
import com.bravaria.gulltour.hotel.ui.DateSelectFragment;
import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.hotel.ui.HotelProductFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Ways into the hotel screens as the app opens them, and view look-ups. */
abstract class HotelTestBase extends AppTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds and shows the activity the intent names, as the system would. */
    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Ends the hotel screens so that their fragments leave the event bus before the next test. */
    @After
    public void finishScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Launches the app, opens 日本's detail page and returns it once its data is shown. */
    View openJapan(Activity[] home) throws Exception {
        final Activity launcher = launch();
        home[0] = launcher;
        waitFor("the destination rows", () -> find(launcher.getWindow().getDecorView(), "日本") != null);
        click(clickable(find(launcher.getWindow().getDecorView(), "日本")));
        waitFor("the detail page", () -> top(launcher, R.id.container) instanceof DestinationDetailFragment
                && find(top(launcher, R.id.container).getView(), "东京新宿华盛顿酒店") != null);
        return top(launcher, R.id.container).getView();
    }

    /** The hotel list of 日本: the guide tile's intent (HotelActivity flag 0). */
    Activity openHotelSearch() throws Exception {
        Activity[] home = new Activity[1];
        View detail = openJapan(home);
        click(detail.findViewById(R.id.hotelLayout));
        Intent intent = shadowOf(home[0]).getNextStartedActivity();
        return start(HotelActivity.class, intent);
    }

    /** A recommended hotel's detail page: the intent of the tap on 东京新宿华盛顿酒店. */
    Activity openHotelDetail() throws Exception {
        Activity[] home = new Activity[1];
        View detail = openJapan(home);
        click(clickable(find(detail, "东京新宿华盛顿酒店")));
        Intent intent = shadowOf(home[0]).getNextStartedActivity();
        return start(HotelActivity.class, intent);
    }

    /** On a detail page: "change" the dates, picks in and out in the calendar and confirms. */
    static void changeDates(final Activity hotel, View detail, LocalDate in, LocalDate out) throws Exception {
        click(detail.findViewById(R.id.changedate));
        waitFor("the calendar", () -> top(hotel, R.id.container) instanceof DateSelectFragment);
        View calendar = top(hotel, R.id.container).getView();
        tapDay(calendar, in);
        tapDay(calendar, out);
        click(calendar.findViewById(R.id.rightText));
        waitFor("the detail again", () -> top(hotel, R.id.container) instanceof HotelProductFragment);
    }

    /** Taps a day's cell in the calendar (months from this one on, weeks from Sunday). */
    static void tapDay(View calendar, LocalDate day) {
        LocalDate now = LocalDate.now();
        int month = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        RecyclerView months = (RecyclerView) calendar.findViewById(R.id.dateRecycler);
        months.scrollToPosition(month);
        settle();
        RecyclerView cells = (RecyclerView) months.findViewWithTag("recycler" + month);
        int first = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        click(cells.findViewWithTag("layout" + (first + day.getDayOfMonth() - 1)));
        settle();
    }


}
