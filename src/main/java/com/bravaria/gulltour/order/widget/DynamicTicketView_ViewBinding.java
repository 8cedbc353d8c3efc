/*
 * Finds the ticket view's root LinearLayout and stores it in mRoot. unbind clears it and may run
 * only once.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Fills mRoot, the container of the attribute rows, from the given root.
 */
public class DynamicTicketView_ViewBinding implements Unbinder {
  private DynamicTicketView target;

  @UiThread
  public DynamicTicketView_ViewBinding(DynamicTicketView target) {
    // The one-argument form searches the view's own children, so the view must already hold its
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public DynamicTicketView_ViewBinding(DynamicTicketView target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTicketView target = this.target;
    // A second unbind throws rather than clearing mRoot again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
  }
}
