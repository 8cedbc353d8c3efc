/*
 * Attaches the series RecyclerView to a ProductSeriesView by id and nulls it again on unbind. A
 * second unbind throws, because the target is cleared first.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ProductSeriesView_ViewBinding implements Unbinder {
  private ProductSeriesView target;

  @UiThread
  public ProductSeriesView_ViewBinding(ProductSeriesView target) {
    // The view searches its own tree, so it serves as both the target and the source.
    this(target, target);
  }

  @UiThread
  public ProductSeriesView_ViewBinding(ProductSeriesView target, View source) {
    this.target = target;

    // Throws if the layout lacks productSeries or that view is not a RecyclerView.
    target.mProductSeries = Utils.findRequiredViewAsType(source, R.id.productSeries, "field 'mProductSeries'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSeriesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductSeries = null;
  }
}
