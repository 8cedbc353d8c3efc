/*
 * Fills the eight TextViews of one order row when VH's constructor calls ButterKnife.bind.
 * onBindViewHolder then writes these fields for every position the holder shows, so the lookups
 * run once per holder, not once per bind.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds the row views of an order list row. The row's clicks are set by the adapter, not here.
 */
public class OrderListFragment$Adapter$VH_ViewBinding implements Unbinder {
  /**
   * The row's view holder; unbind() nulls this, and a second call throws.
   */
  private OrderListFragment.Adapter.VH target;

  @UiThread
  public OrderListFragment$Adapter$VH_ViewBinding(OrderListFragment.Adapter.VH target, View source) {
    this.target = target;

    // Each id must exist in adapter_order_item with a TextView there, or the holder cannot be
    // created.
    target.title = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'title'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.orderCode, "field 'code'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'state'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.payStatus, "field 'payState'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'time'", TextView.class);
    // cancel and delete are bound even when an order hides them, because onBindViewHolder only
    // toggles their visibility.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.orderCancel, "field 'cancel'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.orderDelete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment.Adapter.VH target = this.target;
    // A second unbind() fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.code = null;
    target.state = null;
    target.payState = null;
    target.price = null;
    target.time = null;
    target.cancel = null;
    target.delete = null;
  }
}
