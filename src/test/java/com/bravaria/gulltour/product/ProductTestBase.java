package com.bravaria.gulltour.product;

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
import com.bravaria.gulltour.product.ui.ProductActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches the product screens as a user does: the launcher, a nation of the home list, its detail
 * page, then a guide tile (the product list) or a recommendation card (a product's detail).
 */
abstract class ProductTestBase extends AppTestBase {

    Activity home;

    /** The screens a test started, ended after it so that none stays on the event bus for the next test. */
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    @After
    public void endScreens() {
        if (launched != null) {
            shown.add(0, launched);
        }
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).get().isDestroyed()) {
                shown.get(i).pause().stop().destroy();
            }
        }
    }

    /** Sets up the screen the intent names, to be ended after the test. */
    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** The launcher, then the detail page of the nation named nation. */
    View destination(String nation) throws Exception {
        home = launch();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id._destination);
        waitFor(nation, () -> row(list, nation) != null);
        click(row(list, nation));
        waitFor("the destination page", () -> top(home, R.id.container) instanceof DestinationDetailFragment);
        return top(home, R.id.container).getView();
    }

    /**
     * The seed's weekday or weekend price, as the first bookable day (tomorrow, a day ahead) falls:
     * the lowest prices shown are that day's.
     */
    static String byDay(String weekday, String weekend) {
        DayOfWeek day = LocalDate.now().plusDays(1).getDayOfWeek();
        return day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY ? weekend : weekday;
    }

    /** Starts the product screen that the last tap on home asked for, with the intent the app built. */
    Activity started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return start(ProductActivity.class, intent);
    }

    /** The first child of list that shows a text starting with prefix, or null. */
    static View row(RecyclerView list, String prefix) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String t : texts(child)) {
                if (t.startsWith(prefix)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The visible TextView under view whose text is text, or null. */
    static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** view, or the nearest of its parents that takes taps. */
    static View tappable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
