/*
 * Attaches the five TextViews of one series row holder, found by id in the row view, and nulls
 * them again on unbind. The target reference is cleared first, so a second unbind throws.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ProductSeriesView$Adapter$VH_ViewBinding implements Unbinder {
  private ProductSeriesView.Adapter.VH target;

  @UiThread
  public ProductSeriesView$Adapter$VH_ViewBinding(ProductSeriesView.Adapter.VH target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView, so every row holder
    // has all five fields set.
    target.mReserve = Utils.findRequiredViewAsType(source, R.id.reserve, "field 'mReserve'", TextView.class);
    target.mTicketPrice = Utils.findRequiredViewAsType(source, R.id.ticketPrice, "field 'mTicketPrice'", TextView.class);
    target.mTicketTitle = Utils.findRequiredViewAsType(source, R.id.ticketTitle, "field 'mTicketTitle'", TextView.class);
    target.mReserveTime = Utils.findRequiredViewAsType(source, R.id.reserveTime, "field 'mReserveTime'", TextView.class);
    target.mEnterType = Utils.findRequiredViewAsType(source, R.id.enterType, "field 'mEnterType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSeriesView.Adapter.VH target = this.target;
    // Guards against unbinding twice, because the reference is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReserve = null;
    target.mTicketPrice = null;
    target.mTicketTitle = null;
    target.mReserveTime = null;
    target.mEnterType = null;
  }
}
