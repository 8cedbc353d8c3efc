/*
 * Binds the three views of a NativeSelectView by id and fails at once if any is missing or has the
 * wrong type. Debounced clicks on the unit view are routed to onViewClicked. unbind clears the
 * fields and that click listener, and it may run only once.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class NativeSelectView_ViewBinding implements Unbinder {
  private NativeSelectView target;

  /**
   * Keeps the unit view so unbind can remove its click listener.
   */
  private View view2131756191;

  @UiThread
  public NativeSelectView_ViewBinding(NativeSelectView target) {
    // The single-argument form searches the target view itself for the child views.
    this(target, target);
  }

  @UiThread
  public NativeSelectView_ViewBinding(final NativeSelectView target, View source) {
    this.target = target;

    View view;
    target.mSelectViewlable = Utils.findRequiredViewAsType(source, R.id.selectViewlable, "field 'mSelectViewlable'", TextView.class);
    target.mSelectViewInput = Utils.findRequiredViewAsType(source, R.id.selectViewInput, "field 'mSelectViewInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectViewUnit, "field 'mSelectViewUnit' and method 'onViewClicked'");
    target.mSelectViewUnit = Utils.castView(view, R.id.selectViewUnit, "field 'mSelectViewUnit'", TextView.class);
    view2131756191 = view;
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
    NativeSelectView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectViewlable = null;
    target.mSelectViewInput = null;
    target.mSelectViewUnit = null;

    // Dropping the listener stops later clicks from reaching a view whose fields are now null.
    view2131756191.setOnClickListener(null);
    view2131756191 = null;
  }
}
