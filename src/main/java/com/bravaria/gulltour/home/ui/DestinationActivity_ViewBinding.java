/*
 * Binds DestinationActivity's three view fields by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup is required, so a
 * missing view or wrong type fails at bind time.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class DestinationActivity_ViewBinding implements Unbinder {
  private DestinationActivity target;

  @UiThread
  public DestinationActivity_ViewBinding(DestinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationActivity_ViewBinding(DestinationActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mContinent = Utils.findRequiredViewAsType(source, R.id.destinationList, "field 'mContinent'", RecyclerView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.destinationItem, "field 'mCountry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mContinent = null;
    target.mCountry = null;
  }
}
