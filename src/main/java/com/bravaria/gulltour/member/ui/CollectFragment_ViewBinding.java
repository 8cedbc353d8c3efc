/*
 * Links CollectFragment's toolbar and collection list to views in the inflated layout, and clears
 * both fields again on unbind. Unbinding twice throws.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mCollectRecycler = Utils.findRequiredViewAsType(source, R.id.collectRecycler, "field 'mCollectRecycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCollectRecycler = null;
  }
}
