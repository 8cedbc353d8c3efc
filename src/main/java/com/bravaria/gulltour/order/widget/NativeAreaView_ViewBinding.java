/*
 * Wires NativeAreaView's label and input fields from a source view, and routes clicks on the input
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the view
 * itself as the source. unbind clears both fields and the click listener, and a second call
 * throws.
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

public class NativeAreaView_ViewBinding implements Unbinder {
  private NativeAreaView target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131756173;

  @UiThread
  public NativeAreaView_ViewBinding(NativeAreaView target) {
    this(target, target);
  }

  @UiThread
  public NativeAreaView_ViewBinding(final NativeAreaView target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.mDateViewLable = Utils.findRequiredViewAsType(source, R.id.areaViewlable, "field 'mDateViewLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaViewInput, "field 'mDateViewInput' and method 'onViewClicked'");
    target.mDateViewInput = Utils.castView(view, R.id.areaViewInput, "field 'mDateViewInput'", TextView.class);
    view2131756173 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled.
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
    NativeAreaView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateViewLable = null;
    target.mDateViewInput = null;

    // Removing the listener stops clicks from reaching the detached target.
    view2131756173.setOnClickListener(null);
    view2131756173 = null;
  }
}
