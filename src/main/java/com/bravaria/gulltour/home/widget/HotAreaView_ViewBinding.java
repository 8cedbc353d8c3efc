/*
 * Fills HotAreaView's tab and recycler fields from a source view by id, and clears them again on
 * unbind. findRequiredViewAsType throws when an id is missing or the view has another type. A
 * second unbind throws IllegalStateException because target is already null.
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

public class HotAreaView_ViewBinding implements Unbinder {
  private HotAreaView target;

  @UiThread
  public HotAreaView_ViewBinding(HotAreaView target) {
    // The view itself is the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public HotAreaView_ViewBinding(HotAreaView target, View source) {
    this.target = target;

    target.mAreaTab = Utils.findRequiredViewAsType(source, R.id.areaTab, "field 'mAreaTab'", TabLayout.class);
    target.mAreaRecycler = Utils.findRequiredViewAsType(source, R.id.areaRecycler, "field 'mAreaRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAreaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaTab = null;
    target.mAreaRecycler = null;
  }
}
