/*
 * Binds MyGroupFragment's placeholder layout: the constructor finds rl_group_no_message in the
 * inflated view, failing if it is absent or not a RelativeLayout, and stores it on the fragment.
 */
package com.bravaria.gulltour.group.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  @UiThread
  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    this.target = target;

    target.rlGroupNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_group_no_message, "field 'rlGroupNoMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupFragment target = this.target;
    // A second unbind throws, because target is cleared on the first; the nulled rlGroupNoMessage
    // is what MyGroupFragment's connect callback checks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGroupNoMessage = null;
  }
}
