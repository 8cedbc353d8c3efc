/*
 * Binds OrderDetailFragment's ten view fields from its inflated layout and wires the payAction
 * view's clicks to the fragment's onViewClicked. unbind later nulls those fields and removes the
 * listener. A missing or wrongly typed view makes the constructor throw, and unbind may run only
 * once.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * The payAction view is kept here so unbind can detach its listener.
   */
  private View view2131755552;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.detalTitle, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mOrderCode = Utils.findRequiredViewAsType(source, R.id.orderCode, "field 'mOrderCode'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'mOrderStatus'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.payStatus, "field 'mPayStatus'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'mOrderPrice'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'mProductLayout'", LinearLayout.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'mDetailLayout'", LinearLayout.class);
    // payAction is both a field and a click source, so it is found once, cast to FrameLayout, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.payAction, "field 'mPayAction' and method 'onViewClicked'");
    target.mPayAction = Utils.castView(view, R.id.payAction, "field 'mPayAction'", FrameLayout.class);
    view2131755552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks are debounced before reaching the fragment, which then decides whether a loaded
        // detail exists to pay for.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mType = null;
    target.mOrderCode = null;
    target.mOrderStatus = null;
    target.mPayStatus = null;
    target.mOrderPrice = null;
    target.mProductLayout = null;
    target.mDetailLayout = null;
    target.mPayAction = null;

    // Detaching the listener drops its reference to the fragment after the view is torn down.
    view2131755552.setOnClickListener(null);
    view2131755552 = null;
  }
}
