/*
 * Looks up the activity's TabLayout by id and stores it in the activity's mHomeTab field, then
 * nulls that field again on unbind. Each instance binds one activity once.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds HomeActivity's tab row.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set
    // when this runs, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'mHomeTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTab = null;
  }
}
