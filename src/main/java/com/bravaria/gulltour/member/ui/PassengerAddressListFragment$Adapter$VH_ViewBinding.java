/*
 * Looks up the five views of one address or passenger row and stores them in the row holder's
 * fields, then clears those fields again on unbind. Each lookup is required, so a row layout
 * missing any of these ids makes the constructor throw instead of leaving a null field.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaria.share.R;

/**
 * Binds the row views of VH. The title id comes from com.bravaria.share.R, and the other ids come from
 * the global R.
 */
public class PassengerAddressListFragment$Adapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private PassengerAddressListFragment.Adapter.VH target;

  @UiThread
  public PassengerAddressListFragment$Adapter$VH_ViewBinding(PassengerAddressListFragment.Adapter.VH target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.address, "field 'address'", TextView.class);
    target.modify = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.modify, "field 'modify'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAddressListFragment.Adapter.VH target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder.
    this.target = null;

    target.title = null;
    target.mobile = null;
    target.address = null;
    target.modify = null;
    target.delete = null;
  }
}
