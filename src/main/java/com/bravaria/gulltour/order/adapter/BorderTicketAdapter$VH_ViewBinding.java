/*
 * Connects the four views of a BorderTicketAdapter.VH row to that holder's fields and can later
 * let them go. ButterKnife.bind in the VH constructor creates this object, and each view is looked
 * up by id and cast type.
 */
package com.bravaria.gulltour.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class BorderTicketAdapter$VH_ViewBinding implements Unbinder {
  private BorderTicketAdapter.VH target;

  @UiThread
  public BorderTicketAdapter$VH_ViewBinding(BorderTicketAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is of another
    // type, so the layout and these four ids must stay in step.
    target.ticketDate = Utils.findRequiredViewAsType(source, R.id.ticketDate, "field 'ticketDate'", TextView.class);
    target.ticketType = Utils.findRequiredViewAsType(source, R.id.ticketType, "field 'ticketType'", TextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticketPrice, "field 'ticketPrice'", TextView.class);
    target.ticketDelet = Utils.findRequiredViewAsType(source, R.id.ticketDelet, "field 'ticketDelet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorderTicketAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.ticketDate = null;
    target.ticketType = null;
    target.ticketPrice = null;
    target.ticketDelet = null;
  }
}
