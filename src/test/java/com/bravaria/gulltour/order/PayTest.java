package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;
import com.bravaria.gulltour.order.ui.PayResultFragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Alipay from the pay screen of a new order; the stand-in answers unpaid unless a test says paid. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayTest extends BookingTestBase {

    @After
    public void unpaid() throws Exception {
        answerPaid(false);
    }

    @Test
    public void alipayLeftUnpaidShowsTheFailureAndPayAgainTriesOnceMore() throws Exception {
        View result = payNewOrder();
        assertEquals("支付失败", text(result, R.id.resultText));
        assertEquals(View.VISIBLE, result.findViewById(R.id.payAgain).getVisibility());
        assertFalse(texts(result).contains("支付成功"));

        // pay again: the same order goes to Alipay once more, and is still unpaid
        final Object first = top(product, R.id.container);
        click(result.findViewById(R.id.payAgain));
        waitFor("the second result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return top(product, R.id.container) instanceof PayResultFragment && top(product, R.id.container) != first;
        });
        assertEquals("支付失败", text(top(product, R.id.container).getView(), R.id.resultText));
    }

    @Test
    public void alipayPaidShowsTheSuccessAndViewOrderOpensTheDetail() throws Exception {
        answerPaid(true);
        View result = payNewOrder();
        assertEquals("支付成功", text(result, R.id.resultText));
        assertEquals(View.GONE, result.findViewById(R.id.payAgain).getVisibility());

        click(result.findViewById(R.id.viewOrder));
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(9, intent.getIntExtra("flag", 0));
        final Activity member = start(MemberActivity.class, intent);
        waitFor("the order detail", () -> top(member, R.id.container) instanceof OrderDetailFragment
                && text(top(member, R.id.container).getView(), R.id.orderCode).startsWith("GT"));
        View detail = top(member, R.id.container).getView();
        assertTrue(texts(detail).toString(), texts(detail).contains("迪士尼乐园一日票"));
    }

    /** Books one adult ticket, taps pay on the pay screen and waits for the result screen. */
    private View payNewOrder() throws Exception {
        View form = openOrderForm();
        pickTickets(form, "成人", 1);
        final View pay = submit(form, "wang@example.com");
        settle();
        click(pay.findViewById(R.id.reverse));
        waitFor("the pay result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return top(product, R.id.container) instanceof PayResultFragment;
        });
        return top(product, R.id.container).getView();
    }

    private static void answerPaid(boolean paid) throws Exception {
        Field field = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredField("answerPaid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
