/*
 * Fills a NativeGenderView's two radio button fields from its hierarchy and clears them on unbind.
 * Each lookup fails if its id is missing or names a view of another type.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class NativeGenderView_ViewBinding implements Unbinder {
  private NativeGenderView target;

  @UiThread
  public NativeGenderView_ViewBinding(NativeGenderView target) {
    // The target itself serves as the source hierarchy.
    this(target, target);
  }

  @UiThread
  public NativeGenderView_ViewBinding(NativeGenderView target, View source) {
    this.target = target;

    target.mFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemale'", RadioButton.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'mMale'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeGenderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above.
    this.target = null;

    target.mFemale = null;
    target.mMale = null;
  }
}
