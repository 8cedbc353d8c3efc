/*
 * Binds a DestinationView's own children into two of its fields and nulls them again on unbind.
 * The view is both the target and the tree that is searched.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Fills DestinationView's list and tab row. unbind clears them again.
 */
public class DestinationView_ViewBinding implements Unbinder {
  private DestinationView target;

  @UiThread
  public DestinationView_ViewBinding(DestinationView target) {
    // Passing the view as its own source means the lookups see only the view and its descendants.
    // Its layout must already be inflated into it when this runs.
    this(target, target);
  }

  @UiThread
  public DestinationView_ViewBinding(DestinationView target, View source) {
    this.target = target;

    target.mDestination = Utils.findRequiredViewAsType(source, R.id._destination, "field 'mDestination'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestination = null;
    target.mTabLayout = null;
  }
}
