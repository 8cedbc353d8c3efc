/*
 * Covers picking tickets on the order form and submitting them. It checks totals worked out from
 * the seed prices by day and by currency, the pay screen's amounts, removing the only ticket, the
 * booking notes popup, and picking a weekend or closed day in the ticket picker's calendar. It
 * also checks that the server refuses eleven tickets. pickDay, day and descendants walk the
 * calendar's view tree to tap an enabled day of a wanted weekday after the preset date. If the
 * shown month has none, they move to the next month.
 */
package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravaria.gulltour.order.ui.Order4TicketFragment;
import com.bravaria.gulltour.order.ui.OrderFragment;
import com.qualevel.functional.tool.SPUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.gulltour.Android.global.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Same screen size and density as the other booking tests, so layouts and positions match.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketOrderTest extends BookingTestBase {

    @Test
    public void bookingTwoAdultTicketsCreatesTheOrderAndOpensItsPayScreen() throws Exception {
        View form = openOrderForm();
        // SERIES, from the base class, is the series the form opens with; its title must appear on
        // the form.
        assertTrue(texts(form).contains(SERIES));
        pickTickets(form, "成人", 2);
        // 成人 costs 520 on Saturdays and Sundays, 480 on other days (seed): two on the day shown
        String day = null;
        // Keeps the last text in the ticket list that matches yyyy-MM-dd, which is the day the
        // tickets are for. If none matches, day stays null and the parse below throws.
        for (String text : texts(form.findViewById(R.id.ticketData))) {
            day = text.matches("\\d{4}-\\d{2}-\\d{2}") ? text : day;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        // The weekday of that day picks the expected total: a Saturday or Sunday gives 2 × 520 =
        // 1040.0, any other day 2 × 480 = 960.0.
        boolean weekend = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        String total = weekend ? "1040.0" : "960.0";
        String shown = ((TextView) form.findViewById(R.id.payOnline)).getText().toString();
        // The form's total carries a label prefix and ends in the amount as a one-decimal number.
        assertTrue(shown, shown.startsWith("应付金额：") && shown.endsWith(total));

        // the pay screen shows what the server worked out
        View pay = submit(form, "wang@example.com");
        // The pay screen shows the server's amount with the yuan sign and the same number, so
        // client and server totals must agree.
        assertEquals("订单金额：¥" + total, ((TextView) pay.findViewById(R.id.price)).getText().toString());
        assertEquals("东京迪士尼乐园一日门票", ((TextView) pay.findViewById(R.id.orderTitle)).getText().toString());
        assertTrue(((TextView) pay.findViewById(R.id.orderCode)).getText().toString().startsWith("GT"));
    }

    @Test
    public void ticketsBookedInAnotherCurrencyAreOrderedInIt() throws Exception {
        // what the currency screen stores for 港币 (seed: 0.92 人民币 a 港币)
        SPUtils.put(RuntimeEnvironment.getApplication(), "currency", 2L);
        SPUtils.put(RuntimeEnvironment.getApplication(), "currencyName", "港币");
        // Product 14 is opened with its series title; the form then prices in the stored currency.
        View form = openOrderForm(14, "卢浮宫门票");
        // 成人 costs 130 人民币 every day: 141.30 港币, three of them
        pickTickets(form, "成人", 3);
        String shown = ((TextView) form.findViewById(R.id.payOnline)).getText().toString();
        // 130 / 0.92 = 141.304…, shown as 141.30 per ticket, and 141.30 × 3 = 423.9. The form
        // prefixes the currency name, while the pay screen below uses HK$.
        assertTrue(shown, shown.endsWith("港币423.9"));
        View pay = submit(form, "wang@example.com");
        assertEquals("订单金额：HK$423.9", ((TextView) pay.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void deletingTheChosenTicketLeavesNothingToSubmit() throws Exception {
        View form = openOrderForm();
        pickTickets(form, "成人", 1);
        // With one ticket chosen, the reverse button is enabled.
        assertTrue(form.findViewById(R.id.reverse).isEnabled());
        RecyclerView tickets = (RecyclerView) form.findViewById(R.id.ticketData);
        // Deleting the first and only ticket row hides the whole list and disables reverse, so
        // nothing can be submitted.
        click(tickets.getChildAt(0).findViewById(R.id.ticketDelet));
        assertEquals(View.GONE, tickets.getVisibility());
        assertFalse(form.findViewById(R.id.reverse).isEnabled());
    }

    @Test
    public void bookingNotesShowTheSeriesRulesAndClose() throws Exception {
        View form = openOrderForm();
        click(form.findViewById(R.id.bookings));
        // The notes open as a PopupWindow, taken as the latest one the application's shadow
        // recorded.
        PopupWindow notes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notes.isShowing());
        List<String> texts = texts(notes.getContentView());
        // The notes include the series' free-cancellation rule and its list of included services.
        assertTrue(texts.toString(), texts.contains("使用日前 2 天可免费取消") && texts.contains("门票及所列服务"));
        click(notes.getContentView().findViewById(R.id.close));
        assertFalse(notes.isShowing());
    }

    @Test
    public void aWeekendDayPickedInTheCalendarIsPricedByThatDay() throws Exception {
        View form = openOrderForm();
        // selected opens Order4TicketFragment on top of the form; its options load before the
        // waits end.
        click(form.findViewById(R.id.selected));
        waitFor("the ticket picker", () -> top(product, R.id.container) instanceof Order4TicketFragment);
        final View picker = top(product, R.id.container).getView();
        waitFor("the options", () -> option(picker, "成人") != null);
        TextView date = (TextView) picker.findViewById(R.id.dateText);
        // The preset day is kept so pickDay can pick a Saturday or Sunday strictly after it.
        String preset = date.getText().toString();
        pickDay(picker, preset, Calendar.SATURDAY, Calendar.SUNDAY);
        // Tapping a day closes the calendar panel.
        assertEquals(View.GONE, picker.findViewById(R.id.calendarLayout).getVisibility());
        // yyyy-MM-dd strings sort in date order, so compareTo shows the picked day is later than
        // the preset.
        assertTrue(preset + " -> " + date.getText(), date.getText().toString().compareTo(preset) > 0);

        click(option(picker, "成人"));
        // The add button comes from the share module's layout, so its id is taken from that R
        // class.
        click(picker.findViewById(com.bravaria.share.R.id.add));
        // sure carries the chosen ticket back to the form, which prices it by the picked weekend
        // day.
        click(picker.findViewById(R.id.sure));
        // 成人 costs 520 on Saturdays and Sundays
        assertTrue(texts(form).toString(), ((TextView) form.findViewById(R.id.payOnline)).getText().toString().endsWith("520.0"));
    }

    @Test
    public void aClosedDayCannotBeAddedAndNothingGoesBack() throws Exception {
        // Product 1's sea series is used, because it is closed on one weekday.
        View form = openOrderForm(1, "迪士尼海洋一日票");
        click(form.findViewById(R.id.selected));
        waitFor("the ticket picker", () -> top(product, R.id.container) instanceof Order4TicketFragment);
        final View picker = top(product, R.id.container).getView();
        waitFor("the options", () -> option(picker, "成人") != null);
        // the series is closed on Tuesdays (seed closedWeekdays [2])
        pickDay(picker, ((TextView) picker.findViewById(R.id.dateText)).getText().toString(), Calendar.TUESDAY);
        click(option(picker, "成人"));
        click(picker.findViewById(com.bravaria.share.R.id.add));
        // Adding on the closed day is refused with the over-maximum toast, so no ticket is held.
        assertEquals("该日期已超出最大可预订数量，请选择其他日期", ShadowToast.getTextOfLatestToast());
        click(picker.findViewById(R.id.sure));
        // With nothing added, sure only asks for a ticket first and the picker stays on top.
        assertEquals("请先添加门票", ShadowToast.getTextOfLatestToast());
        assertTrue(top(product, R.id.container) instanceof Order4TicketFragment);
    }

    /** Opens the picker's calendar and taps the first day after preset falling on one of daysOfWeek. */
    private static void pickDay(View picker, String preset, int... daysOfWeek) throws Exception {
        // ll_dateText opens the calendar panel before its days are searched.
        click(picker.findViewById(R.id.ll_dateText));
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.calendarView);
        View day = day(calendar, preset, daysOfWeek);
        // No qualifying day in the shown month, for instance when the preset is near its end,
        // means moving to the next month. The settle lets the new month's day views be laid out
        // before the second search.
        if (day == null) {
            calendar.goToNext();
            settle();
            day = day(calendar, preset, daysOfWeek);
        }
        click(day);
    }

    /** An enabled day after preset in the month the calendar shows, on one of daysOfWeek. */
    private static View day(MaterialCalendarView calendar, String preset, int... daysOfWeek) throws Exception {
        for (View day : descendants(calendar)) {
            // Day cells are matched by the simple class name DayView and must be enabled; disabled
            // days cannot be tapped.
            if (!day.getClass().getSimpleName().equals("DayView") || !day.isEnabled()) {
                continue;
            }
            // The cell's date is read by reflection, because cells are found by class name rather
            // than by type.
            Method getDate = day.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            CalendarDay d = (CalendarDay) getDate.invoke(day);
            Calendar c = d.getCalendar();
            int dow = c.get(Calendar.DAY_OF_WEEK);
            // Formatted as yyyy-MM-dd, the date compares with preset as a string. Locale.CHINA
            // keeps the digits fixed for that format.
            String text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d.getDate());
            for (int wanted : daysOfWeek) {
                // The month check skips the neighbouring months' days the grid also shows. A day
                // must also come after preset and fall on one of daysOfWeek.
                if (d.getMonth() == calendar.getCurrentDate().getMonth() && text.compareTo(preset) > 0 && dow == wanted) {
                    return day;
                }
            }
        }
        return null;
    }

    /**
     * Depth first, with the view itself first and each parent before its children, so the search
     * order follows the view tree.
     */
    private static List<View> descendants(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(descendants(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void elevenTicketsAreRefusedWithTheServersMessageAndTheFormStays() throws Exception {
        View form = openOrderForm();
        // Eleven child tickets exceed the per-order limit, which only the server checks here.
        pickTickets(form, "儿童", 11);
        fill((LinearLayout) form.findViewById(R.id.guestLayout), "Ming", "Wang", null, null);
        // The form is otherwise valid, so the request reaches the server instead of stopping on a
        // local check.
        fill((LinearLayout) form.findViewById(R.id.contactLayout), "Ming", "Wang", "13912345678", "wang@example.com");
        click(form.findViewById(R.id.reverse));
        // The server's refusal appears as a toast, and the test polls until it shows.
        waitFor("the server's answer", () -> "每单可订 1-10 张".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // After the refusal the order form stays on top; no pay screen is opened.
        assertTrue(top(product, R.id.container) instanceof OrderFragment);
    }
}
