/*
 * Books a hotel bed end to end under Robolectric, from the hotel detail page through the order
 * form to the pay screen, and checks the price at each step. Expected prices are recomputed from
 * RP2, the day prices of the cheapest bed, with a tax factor of 1.1 applied to the stay's sum,
 * and, for a chosen currency, the seed rate of 7.2. openOrderForm sets the hotel field and returns
 * the form, and later waits read the container of that same activity. The helpers name, type and
 * contact fill the form's text boxes before the pay tap.
 */
package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelOrderFragment;
import com.bravaria.gulltour.hotel.ui.HotelProductFragment;
import com.bravaria.gulltour.hotel.ui.WebViewActivity;
import com.bravaria.gulltour.order.ui.OrderPayFragment;
import com.qualevel.functional.tool.SPUtils;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a bed of 东京新宿华盛顿酒店 from its detail page: the order form, then the order. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelBookingTest extends HotelTestBase {

    /**
     * Set by openOrderForm or by a test directly; later waits and intent checks read this same
     * activity.
     */
    Activity hotel;

    /**
     * Indexed by getDayOfWeek().getValue() % 7, so Sunday lands at 0 and Saturday at 6, giving 800
     * on weekends and 650 on weekdays.
     */
    static final int[] RP2 = {800, 650, 650, 650, 650, 650, 800};

    /** Opens the detail, expands 标准大床房 and taps its cheapest bed (RP2, 大床无早); in and out: other dates. */
    View openOrderForm(LocalDate in, LocalDate out) throws Exception {
        hotel = openHotelDetail();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店/") != null);
        final View detail = top(hotel, R.id.container).getView();
        // Dates are changed only when in is given; out is read only together with it.
        if (in != null) {
            changeDates(hotel, detail, in, out);
        }
        final RecyclerView rooms = (RecyclerView) detail.findViewById(R.id.roomView).findViewById(R.id.bedDataView);
        waitFor("the rooms", () -> rooms.getChildCount() > 0 && find(rooms, "标准大床房") != null);
        // settle lets the room list finish laying out before its first row is tapped to expand.
        settle();
        click(rooms.getChildAt(0));
        final RecyclerView beds = (RecyclerView) rooms.getChildAt(0).findViewById(R.id.bedDataView);
        // The expanded room shows exactly two bed rows, and the first is the cheapest, priced by
        // RP2.
        waitFor("the beds", () -> beds.getChildCount() == 2);
        click(beds.getChildAt(0));
        waitFor("the order form", () -> top(hotel, R.id.container) instanceof HotelOrderFragment);
        return top(hotel, R.id.container).getView();
    }

    /**
     * Fills the upper box with the last name and the lower box with the first name.
     */
    static void name(View nameView, String last, String first) {
        type(nameView.findViewById(R.id.editTop), last);
        type(nameView.findViewById(R.id.editBottom), first);
    }

    /** Types text into the first text box under view. */
    static void type(View view, String text) {
        // An EditText gets the text directly; otherwise the walk descends into the first child
        // that is a text box or a group and stops there.
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof EditText || group.getChildAt(i) instanceof android.view.ViewGroup) {
                    type(group.getChildAt(i), text);
                    return;
                }
            }
        }
    }

    /**
     * Fills the contact name, mobile and email, which every booking test needs before tapping pay.
     */
    static void contact(View form) {
        name(form.findViewById(R.id.contactName), "Wang", "Ming");
        type(form.findViewById(R.id.contactMobile).findViewById(R.id.input), "13912345678");
        type(form.findViewById(R.id.contactEmail).findViewById(R.id.input), "wang@example.com");
    }

    @Test
    public void bookingABedCreatesTheOrderPricedFromTheDayPricesInTheChosenCurrency() throws Exception {
        // what the currency screen stores for 美元 (seed: 7.2 人民币 a dollar)
        SPUtils.put(RuntimeEnvironment.getApplication(), "currency", 3L);
        SPUtils.put(RuntimeEnvironment.getApplication(), "currencyName", "美元");
        View form = openOrderForm(null, null);
        List<String> texts = texts(form);
        assertTrue(texts.toString(), texts.contains("标准大床房(Standard Double)"));
        int night = RP2[LocalDate.now().getDayOfWeek().getValue() % 7];
        // For a Wednesday, RP2[3] = 650, 650 × 1.1 rounds to 715, 715 / 7.2 ≈ 99.3056, and
        // rounding to cents gives 99.31; a Saturday gives 880 / 7.2 ≈ 122.22.
        double withTax = Math.round(Math.round(night * 1.1) / 7.2 * 100) / 100.0;

        contact(form);
        // Guest name boxes are tagged room{room}passenger{guest}, so room0passenger0 is the first
        // guest of the first room.
        name(((LinearLayout) form.findViewById(R.id.roomLayout)).findViewWithTag("room0passenger0"), "Wang", "Ming");
        click(form.findViewById(R.id.pay));

        waitFor("the pay screen", () -> top(hotel, R.id.container) instanceof OrderPayFragment);
        View pay = top(hotel, R.id.container).getView();
        assertEquals("东京新宿华盛顿酒店", ((TextView) pay.findViewById(R.id.orderTitle)).getText().toString());
        assertEquals("订单金额：$" + withTax, ((TextView) pay.findViewById(R.id.price)).getText().toString());
        assertTrue(((TextView) pay.findViewById(R.id.orderCode)).getText().toString().startsWith("GT"));
    }

    @Test
    public void aRateOfARedirectingSupplierOpensItsPageOnTheServer() throws Exception {
        hotel = openHotelDetail();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店/") != null);
        final RecyclerView rooms = (RecyclerView) top(hotel, R.id.container).getView().findViewById(R.id.roomView).findViewById(R.id.bedDataView);
        waitFor("the rooms", () -> rooms.getChildCount() > 0 && find(rooms, "标准大床房") != null);
        // Scrolling to position 1 makes the layout manager create that row so findViewByPosition
        // returns it.
        rooms.scrollToPosition(1);
        settle();
        final View twin = rooms.getLayoutManager().findViewByPosition(1);
        assertTrue(texts(twin).contains("豪华双床房"));
        click(twin);
        final RecyclerView beds = (RecyclerView) twin.findViewById(R.id.bedDataView);
        waitFor("the beds", () -> beds.getChildCount() == 2);
        // the cheapest, RP4, is 途悦直订's, whose rates are booked on its own page
        click(beds.getChildAt(0));
        Intent intent = shadowOf(hotel).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("data");
        // A bed of this supplier does not open the order form; it starts WebViewActivity with the
        // supplier page's address in the data extra.
        assertEquals(hotel.getString(R.string.base_url) + "supplier/3", url);
        WebView page = (WebView) start(WebViewActivity.class, intent).findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page is read from the server itself; the \A delimiter makes next() return the whole
        // body at once.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>途悦直订</h1>"));
        }
    }

    @Test
    public void aRoomWithoutAGuestNameIsNotBooked() throws Exception {
        View form = openOrderForm(null, null);
        contact(form);
        click(form.findViewById(R.id.pay));
        settle();
        // Contact details alone are not enough: without the guest's last name the form stays open
        // and shows this toast.
        assertEquals("请填写姓（拼音），如 ZHANG", ShadowToast.getTextOfLatestToast());
        assertTrue(top(hotel, R.id.container) instanceof HotelOrderFragment);
    }

    @Test
    public void twoRoomsForThreeNightsCostTwiceTheStaysDayPrices() throws Exception {
        LocalDate in = LocalDate.now().plusDays(1);
        LocalDate out = in.plusDays(3);
        double stay = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            stay += RP2[d.getDayOfWeek().getValue() % 7];
        }
        // If tomorrow is a Friday, the nights cost 650 + 800 + 800 = 2250 and 2250 × 1.1 rounds to
        // 2475, so the bar ends in 2475.00 and in 4950.00 for two rooms.
        long withTax = Math.round(stay * 1.1);
        View form = openOrderForm(in, out);
        // the pay bar holds the whole stay
        String bar = ((TextView) form.findViewById(R.id.paymentPrice)).getText().toString();
        assertTrue(bar, bar.endsWith(withTax + ".00"));

        click(form.findViewById(R.id.roomNumSelect));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 1 on the room wheel selects two rooms, which doubles the bar's price.
        findWheel(picker.getWindow().getDecorView()).setValue(1);
        click(find(picker.getWindow().getDecorView(), hotel.getString(R.string.complete)));
        bar = ((TextView) form.findViewById(R.id.paymentPrice)).getText().toString();
        assertTrue(bar, bar.endsWith(2 * withTax + ".00"));

        contact(form);
        LinearLayout rooms = (LinearLayout) form.findViewById(R.id.roomLayout);
        name(rooms.findViewWithTag("room0passenger0"), "Wang", "Ming");
        name(rooms.findViewWithTag("room1passenger0"), "Li", "Hua");
        click(form.findViewById(R.id.pay));
        waitFor("the pay screen", () -> top(hotel, R.id.container) instanceof OrderPayFragment);
        String price = ((TextView) top(hotel, R.id.container).getView().findViewById(R.id.price)).getText().toString();
        // The pay screen prints the amount as a double, so it ends in ".0" rather than the bar's
        // ".00".
        assertTrue(price, price.endsWith(2 * withTax + ".0"));
    }

    /**
     * Depth-first search returning the first NumberPicker in pre-order, or null when the tree has
     * none.
     */
    static NumberPicker findWheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = findWheel(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
