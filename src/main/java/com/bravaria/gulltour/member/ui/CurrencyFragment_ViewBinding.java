/*
 * Links CurrencyFragment's toolbar and currency list to views in the inflated layout, and nulls
 * both fields on unbind. Unbinding a second time throws.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class CurrencyFragment_ViewBinding implements Unbinder {
  private CurrencyFragment target;

  @UiThread
  public CurrencyFragment_ViewBinding(CurrencyFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mCurrencyRecycler = Utils.findRequiredViewAsType(source, R.id.currencyRecycler, "field 'mCurrencyRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCurrencyRecycler = null;
  }
}
