/*
 * Connects an OrderFragment to its inflated layout. The constructor looks up each view by ID,
 * checks its type and stores it in the fragment's fields, and hooks three views to the fragment's
 * onViewClicked(View). unbind clears those fields and listeners, and it may run only once for each
 * binding.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderFragment target;

  /**
   * Kept so unbind can remove this view's click listener. view2131755529 and view2131755533 do the
   * same for the other two clickable views.
   */
  private View view2131755528;

  private View view2131755529;

  private View view2131755533;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the ID is absent from
    // source or the view has another type. A layout change therefore shows up at bind time.
    target.mTicketPlaceTitle = Utils.findRequiredViewAsType(source, R.id.ticketPlaceTitle, "field 'mTicketPlaceTitle'", TextView.class);
    target.mTicketTitle = Utils.findRequiredViewAsType(source, R.id.ticketTitle, "field 'mTicketTitle'", TextView.class);
    // One lookup serves the field, the unbind reference and the listener, so all three refer to
    // the same view object.
    view = Utils.findRequiredView(source, R.id.bookings, "field 'mBookingsText' and method 'onViewClicked'");
    target.mBookingsText = Utils.castView(view, R.id.bookings, "field 'mBookingsText'", TextView.class);
    view2131755528 = view;
    // Each listener passes the clicked view through, so the fragment's single handler tells them
    // apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected, "field 'mSelectDateAndCount' and method 'onViewClicked'");
    target.mSelectDateAndCount = Utils.castView(view, R.id.selected, "field 'mSelectDateAndCount'", TextView.class);
    view2131755529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuestLayout = Utils.findRequiredViewAsType(source, R.id.guestLayout, "field 'mGuestLayout'", LinearLayout.class);
    target.mContactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'mContactLayout'", LinearLayout.class);
    target.mPayOnline = Utils.findRequiredViewAsType(source, R.id.payOnline, "field 'mPayOnline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'onViewClicked'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", TextView.class);
    view2131755533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolbar'", TourToolBar.class);
    target.mTicketData = Utils.findRequiredViewAsType(source, R.id.ticketData, "field 'mTicketData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // The first call nulls this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketPlaceTitle = null;
    target.mTicketTitle = null;
    target.mBookingsText = null;
    target.mSelectDateAndCount = null;
    target.mGuestLayout = null;
    target.mContactLayout = null;
    target.mPayOnline = null;
    target.mReverse = null;
    target.mToolbar = null;
    target.mTicketData = null;

    // Each listener captures the fragment through target, so it is removed to stop the views from
    // keeping the fragment reachable.
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755529.setOnClickListener(null);
    view2131755529 = null;
    view2131755533.setOnClickListener(null);
    view2131755533 = null;
  }
}
