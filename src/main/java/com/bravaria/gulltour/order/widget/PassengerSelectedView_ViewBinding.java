/*
 * Binds a PassengerSelectedView's toolbar and passenger list by id, and fails if either view is
 * missing or has the wrong type; unbind nulls both fields and throws on a second call.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PassengerSelectedView_ViewBinding implements Unbinder {
  private PassengerSelectedView target;

  @UiThread
  public PassengerSelectedView_ViewBinding(PassengerSelectedView target) {
    // Searches the target view itself for both children.
    this(target, target);
  }

  @UiThread
  public PassengerSelectedView_ViewBinding(PassengerSelectedView target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mGuestRecycler = Utils.findRequiredViewAsType(source, R.id.guestRecycler, "field 'mGuestRecycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerSelectedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind reaches the null check above and throws.
    this.target = null;

    target.mToolBar = null;
    target.mGuestRecycler = null;
  }
}
