package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaria.gulltour.order.ui.OrderFragment;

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
