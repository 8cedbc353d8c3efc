/*
 * Connects an OrderSearchFragment to its layout. The toolbar, three ClearEditText inputs and the
 * country text view are looked up by ID into the fragment's fields. Both the country view and the
 * search action forward their clicks to onViewClicked(View). unbind clears the fields and
 * listeners and rejects a second call.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.widget.TourToolBar;

public class OrderSearchFragment_ViewBinding implements Unbinder {
  private OrderSearchFragment target;

  /**
   * Kept together with view2131755565 so that unbind can remove both click listeners.
   */
  private View view2131755562;

  private View view2131755565;

  @UiThread
  public OrderSearchFragment_ViewBinding(final OrderSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mSearchEmail = Utils.findRequiredViewAsType(source, R.id.searchEmail, "field 'mSearchEmail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.searchCountry, "field 'mSearchCountry' and method 'onViewClicked'");
    target.mSearchCountry = Utils.castView(view, R.id.searchCountry, "field 'mSearchCountry'", TextView.class);
    view2131755562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchMobile = Utils.findRequiredViewAsType(source, R.id.searchMobile, "field 'mSearchMobile'", ClearEditText.class);
    target.mSearchOrder = Utils.findRequiredViewAsType(source, R.id.searchOrder, "field 'mSearchOrder'", ClearEditText.class);
    // The search action is looked up only for its click, so it has no fragment field and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.actionSearch, "method 'onViewClicked'");
    view2131755565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the fragment can tell R.id.searchCountry apart from
        // R.id.actionSearch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFragment target = this.target;
    // The first unbind nulls this.target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSearchEmail = null;
    target.mSearchCountry = null;
    target.mSearchMobile = null;
    target.mSearchOrder = null;

    view2131755562.setOnClickListener(null);
    view2131755562 = null;
    view2131755565.setOnClickListener(null);
    view2131755565 = null;
  }
}
