/*
 * Fills a passenger row holder's checkbox and five text views from its item view. The checkbox id
 * comes from the shared module's resources and the other ids from the global ones. Any missing or
 * mistyped view fails at bind time. unbind nulls every field and throws if it is called again.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaria.share.R;

public class PassengerSelectedView$Adapter$VH_ViewBinding implements Unbinder {
  private PassengerSelectedView.Adapter.VH target;

  @UiThread
  public PassengerSelectedView$Adapter$VH_ViewBinding(PassengerSelectedView.Adapter.VH target,
      View source) {
    // Stored so unbind can clear the same holder.
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.name = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.name, "field 'name'", TextView.class);
    target.mobileLable = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.mobileLable, "field 'mobileLable'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.mobile, "field 'mobile'", TextView.class);
    target.passportLable = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.passportLable, "field 'passportLable'", TextView.class);
    target.passport = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.passport, "field 'passport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerSelectedView.Adapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the check above and throws.
    this.target = null;

    target.checkbox = null;
    target.name = null;
    target.mobileLable = null;
    target.mobile = null;
    target.passportLable = null;
    target.passport = null;
  }
}
