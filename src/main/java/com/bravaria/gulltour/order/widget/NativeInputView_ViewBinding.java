/*
 * Fills a NativeInputView's label and ClearEditText fields from its hierarchy and clears them on
 * unbind. A lookup fails when the id is missing or the view has another type. A repeated unbind
 * throws.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;

public class NativeInputView_ViewBinding implements Unbinder {
  private NativeInputView target;

  @UiThread
  public NativeInputView_ViewBinding(NativeInputView target) {
    // The target acts as its own source hierarchy.
    this(target, target);
  }

  @UiThread
  public NativeInputView_ViewBinding(NativeInputView target, View source) {
    this.target = target;

    target.mLable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'mLable'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLable = null;
    target.mInput = null;
  }
}
