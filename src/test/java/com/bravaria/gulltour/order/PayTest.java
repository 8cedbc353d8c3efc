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

import com.alipay.sdk.app.PayTask;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;
import com.bravaria.gulltour.order.ui.PayResultFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Alipay from the pay screen of a new order; the stand-in answers unpaid, the paid answer lies here.
 * The shadow is the whole class's: a method's own would start a second sandbox, into which the
 * app's native library cannot load again.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PayTest.PaidPayTask.class)
public class PayTest extends BookingTestBase {

    /** Alipay answering a completed payment once paid is set; until then the stand-in answers. */
    @Implements(value = PayTask.class, isInAndroidSdk = false)
    public static class PaidPayTask {
        static boolean paid;
        @RealObject PayTask real;

        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            return paid ? "resultStatus={9000};memo={支付成功};result={{}}"
                    : Reflector.reflector(StandIn.class, real).pay(orderInfo, showLoading);
        }
    }

    @ForType(PayTask.class)
    interface StandIn {
        @Direct
        String pay(String orderInfo, boolean showLoading);
    }

    @After
    public void unpaid() {
        PaidPayTask.paid = false;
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
        PaidPayTask.paid = true;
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
