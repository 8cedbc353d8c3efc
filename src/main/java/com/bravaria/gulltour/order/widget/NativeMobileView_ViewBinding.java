/*
 * Fills a NativeMobileView's label, input and code spinner fields, and makes taps on the spinner
 * call onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;

public class NativeMobileView_ViewBinding implements Unbinder {
  private NativeMobileView target;

  private View view2131756178;

  @UiThread
  public NativeMobileView_ViewBinding(NativeMobileView target) {
    // The view itself is the source hierarchy.
    this(target, target);
  }

  @UiThread
  public NativeMobileView_ViewBinding(final NativeMobileView target, View source) {
    this.target = target;

    View view;
    target.mLable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'mLable'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", ClearEditText.class);
    // One lookup serves both the mSpinner field and the click binding.
    view = Utils.findRequiredView(source, R.id.spinner, "field 'mSpinner' and method 'onViewClicked'");
    target.mSpinner = Utils.castView(view, R.id.spinner, "field 'mSpinner'", TextView.class);
    // Held so that unbind can remove the listener set here.
    view2131756178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeMobileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLable = null;
    target.mInput = null;
    target.mSpinner = null;

    // Detaching the listener drops the listener's hold on the target.
    view2131756178.setOnClickListener(null);
    view2131756178 = null;
  }
}
