/*
 * Binds the ticket-order screen's views onto an Order4TicketFragment and clears them again. The
 * constructor looks up each view in the inflated layout, stores it in the matching fragment field
 * and attaches debounced click listeners that forward to the fragment's onViewClicked handlers.
 * unbind undoes all of this. It must be called at most once, after the constructor, and it leaves
 * the fragment's bound fields null.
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
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Holds the fragment plus every view that received a click listener, so unbind can detach each
 * listener without looking the views up again.
 */
public class Order4TicketFragment_ViewBinding implements Unbinder {
  private Order4TicketFragment target;

  /**
   * Kept only so unbind can remove the click listener from the view found under ll_all; the other
   * view fields below serve the same purpose for their own ids.
   */
  private View view2131755534;

  private View view2131755535;

  private View view2131755538;

  private View view2131755540;

  private View view2131755137;

  private View view2131755542;

  @UiThread
  public Order4TicketFragment_ViewBinding(final Order4TicketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so one onViewClicked(View) handler can tell llAll,
        // llDateText, minus, plus and add apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dateText, "field 'llDateText' and method 'onViewClicked'");
    target.llDateText = Utils.castView(view, R.id.ll_dateText, "field 'llDateText'", LinearLayout.class);
    view2131755535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'mDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onViewClicked'");
    target.mMinus = Utils.castView(view, R.id.minus, "field 'mMinus'", TextView.class);
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onViewClicked'");
    target.mPlus = Utils.castView(view, R.id.plus, "field 'mPlus'", TextView.class);
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.bravaria.share.R, not the app's global R class.
    view = Utils.findRequiredView(source, com.bravaria.share.R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, com.bravaria.share.R.id.add, "field 'mAdd'", TextView.class);
    view2131755137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mSelectedTicket = Utils.findRequiredViewAsType(source, R.id.selectedTicket, "field 'mSelectedTicket'", RecyclerView.class);
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'mGroupLayout'", LinearLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", LinearLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    // The sure view gets a listener but no fragment field, so only its local reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, unlike the other five listeners, which
        // pass the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Order4TicketFragment target = this.target;
    // A second unbind call fails fast here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means any later use of them after unbind fails with a
    // NullPointerException instead of touching a detached view.
    target.llAll = null;
    target.llDateText = null;
    target.mDateText = null;
    target.mMinus = null;
    target.mCountText = null;
    target.mPlus = null;
    target.mAdd = null;
    target.mToolBar = null;
    target.mSelectedTicket = null;
    target.mGroupLayout = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;

    // Removing each listener drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755535.setOnClickListener(null);
    view2131755535 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755137.setOnClickListener(null);
    view2131755137 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
  }
}
