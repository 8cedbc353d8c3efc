package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaria.gulltour.order.ui.Order4TicketFragment;
import com.bravaria.gulltour.order.ui.OrderFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketOrderTest extends BookingTestBase {

    @Test
    public void bookingTwoAdultTicketsCreatesTheOrderAndOpensItsPayScreen() throws Exception {
        View form = openOrderForm();
        assertTrue(texts(form).contains(SERIES));
        pickTickets(form, "成人", 2);
        // 成人 costs 520 on weekends and 480 on weekdays (seed), two tickets on the preset date
        String total = ((TextView) form.findViewById(R.id.payOnline)).getText().toString();
        assertTrue(total, total.endsWith("1040.0") || total.endsWith("960.0"));

        View pay = submit(form, "wang@example.com");
        String amount = total.substring(total.indexOf('：') + 1).replaceAll("[^0-9.]", "");
        assertTrue(texts(pay).toString(), ((TextView) pay.findViewById(R.id.price)).getText().toString().endsWith(amount));
        assertEquals("东京迪士尼乐园一日门票", ((TextView) pay.findViewById(R.id.orderTitle)).getText().toString());
        assertTrue(((TextView) pay.findViewById(R.id.orderCode)).getText().toString().startsWith("GT"));
    }

    @Test
    public void aWeekendDayPickedInTheCalendarIsPricedByThatDay() throws Exception {
        View form = openOrderForm();
        click(form.findViewById(R.id.selected));
        waitFor("the ticket picker", () -> top(product, R.id.container) instanceof Order4TicketFragment);
        final View picker = top(product, R.id.container).getView();
        waitFor("the options", () -> option(picker, "成人") != null);
        TextView date = (TextView) picker.findViewById(R.id.dateText);
        String preset = date.getText().toString();
        click(picker.findViewById(R.id.ll_dateText));
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.calendarView);
        View weekend = weekendDay(calendar, preset);
        if (weekend == null) {
            calendar.goToNext();
            settle();
            weekend = weekendDay(calendar, preset);
        }
        click(weekend);
        assertEquals(View.GONE, picker.findViewById(R.id.calendarLayout).getVisibility());
        assertTrue(preset + " -> " + date.getText(), date.getText().toString().compareTo(preset) > 0);

        click(option(picker, "成人"));
        click(picker.findViewById(com.bravaria.share.R.id.add));
        click(picker.findViewById(R.id.sure));
        // 成人 costs 520 on Saturdays and Sundays
        assertTrue(texts(form).toString(), ((TextView) form.findViewById(R.id.payOnline)).getText().toString().endsWith("520.0"));
    }

    /** An enabled Saturday or Sunday after the preset day in the month the calendar shows. */
    private static View weekendDay(MaterialCalendarView calendar, String preset) throws Exception {
        for (View day : descendants(calendar)) {
            if (!day.getClass().getSimpleName().equals("DayView") || !day.isEnabled()) {
                continue;
            }
            Method getDate = day.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            CalendarDay d = (CalendarDay) getDate.invoke(day);
            Calendar c = d.getCalendar();
            int dow = c.get(Calendar.DAY_OF_WEEK);
            String text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d.getDate());
            if (d.getMonth() == calendar.getCurrentDate().getMonth() && text.compareTo(preset) > 0
                    && (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY)) {
                return day;
            }
        }
        return null;
    }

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
        pickTickets(form, "儿童", 11);
        fill((LinearLayout) form.findViewById(R.id.guestLayout), "Ming", "Wang", null, null);
        fill((LinearLayout) form.findViewById(R.id.contactLayout), "Ming", "Wang", "13912345678", "wang@example.com");
        click(form.findViewById(R.id.reverse));
        waitFor("the server's answer", () -> "每单可订 1-10 张".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(top(product, R.id.container) instanceof OrderFragment);
    }
}
