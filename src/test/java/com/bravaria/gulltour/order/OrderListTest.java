/*
 * Books an order through the order form, then finds it again in MemberActivity's order list. Flag
 * 4 opens it for a logged-in member and flag 5 for a guest who searches by email and order code.
 * Rows are matched by the order code read from the pay screen. The member test cancels and then
 * deletes the order. The guest test opens the order's detail and goes on to the pay screen.
 */
package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;
import com.bravaria.gulltour.order.ui.OrderListFragment;
import com.bravaria.gulltour.order.ui.OrderPayFragment;
import com.bravaria.gulltour.order.ui.OrderSearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The member's and the guest's order lists, as MemberActivity opens them for flags 4 and 5. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListTest extends BookingTestBase {

    @Test
    public void memberSeesTheOrderBookedAfterLoggingInAndCancelsThenDeletesIt() throws Exception {
        View form = openOrderForm();
        // the order form's toolbar login, with seed member demo@gulltour.cn
        click(form.findViewById(R.id.rightText));
        // The activity that tapping rightText started is the login screen, which login completes
        // with the seed member.
        login(shadowOf(product).getNextStartedActivity());
        // Once logged in, the toolbar's login entry is no longer shown.
        assertNotEquals(View.VISIBLE, form.findViewById(R.id.rightText).getVisibility());
        pickTickets(form, "儿童", 1);
        // submit returns the pay screen's view, and its orderCode text identifies the new order in
        // the lists below.
        String code = PayTest.text(submit(form, "demo@gulltour.cn"), R.id.orderCode);

        final Activity member = orders(4);
        final RecyclerView list = (RecyclerView) member.findViewById(R.id.orderList);
        // The list loads from the server asynchronously, so the test polls until the row appears.
        waitFor("the order in the list", () -> row(list, code) != null);
        // the one page there is: the list asks for no more
        assertTrue(texts(list).toString(), texts(list).contains("没有更多了"));
        View row = row(list, code);
        assertTrue(texts(row).toString(), texts(row).contains("待支付"));
        // Each later step looks the row up again by code, because RecyclerView can rebind the
        // order to another child view after the item changes.
        click(row.findViewById(R.id.orderCancel));
        waitFor("the cancelled order", () -> row(list, code) != null && texts(row(list, code)).contains("已取消"));
        click(row(list, code).findViewById(R.id.orderDelete));
        // Once deleted, row finds no child with that code and returns null.
        waitFor("the list without it", () -> row(list, code) == null);
    }

    @Test
    public void guestFindsTheOrderByEmailAndCodeAndPaysFromItsDetail() throws Exception {
        View form = openOrderForm();
        pickTickets(form, "成人", 1);
        String code = PayTest.text(submit(form, "guest@example.com"), R.id.orderCode);

        final Activity guest = orders(5);
        // orderInput opens the guest's search form in the container; email and code together find
        // the order.
        click(guest.findViewById(R.id.orderInput));
        waitFor("the search form", () -> top(guest, R.id.container) instanceof OrderSearchFragment);
        View search = top(guest, R.id.container).getView();
        type(search.findViewById(R.id.searchEmail), "guest@example.com");
        type(search.findViewById(R.id.searchOrder), code);
        click(search.findViewById(R.id.actionSearch));
        final RecyclerView list = (RecyclerView) guest.findViewById(R.id.orderList);
        waitFor("the order found", () -> row(list, code) != null);

        click(row(list, code));
        // The wait also compares the code, so a detail left from another order cannot satisfy it.
        waitFor("the order detail", () -> top(guest, R.id.container) instanceof OrderDetailFragment
                && PayTest.text(top(guest, R.id.container).getView(), R.id.orderCode).equals(code));
        View detail = top(guest, R.id.container).getView();
        // An unpaid order's detail shows payAction, which leads to the pay screen for the same
        // code.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.payAction).getVisibility());
        click(detail.findViewById(R.id.payAction));
        waitFor("the pay screen", () -> top(guest, R.id.container) instanceof OrderPayFragment);
        assertEquals(code, PayTest.text(top(guest, R.id.container).getView(), R.id.orderCode));
    }

    /** MemberActivity with "flag" as BaseFragment.personalInto builds it. */
    private Activity orders(int flag) throws Exception {
        // The application context is enough here, because start builds the activity from the
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class);
        intent.putExtra("flag", flag);
        final Activity member = start(MemberActivity.class, intent);
        // Returns only after OrderListFragment is on top, so callers can look up R.id.orderList at
        // once.
        waitFor("the order list", () -> top(member, R.id.container) instanceof OrderListFragment);
        return member;
    }

    /**
     * Scans only the children the RecyclerView has laid out, so an order scrolled off screen gives
     * null. Children without an orderCode view are skipped, and the first child whose code equals
     * code is returned. code must not be null.
     */
    static View row(RecyclerView list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = (TextView) child.findViewById(R.id.orderCode);
            if (text != null && code.equals(text.getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
