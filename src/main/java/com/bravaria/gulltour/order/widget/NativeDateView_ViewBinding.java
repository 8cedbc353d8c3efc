/*
 * Connects a NativeDateView to its label and input views and sends taps on the input to the view's
 * onViewClicked. The constructor fills the target's fields from the source hierarchy, and unbind
 * clears the fields and the tap listener. Unbind may run only once.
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

public class NativeDateView_ViewBinding implements Unbinder {
  private NativeDateView target;

  private View view2131756175;

  @UiThread
  public NativeDateView_ViewBinding(NativeDateView target) {
    // With no separate source, the view's own hierarchy is searched, so its layout must already be
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public NativeDateView_ViewBinding(final NativeDateView target, View source) {
    this.target = target;

    View view;
    target.mDateViewLable = Utils.findRequiredViewAsType(source, R.id.dateViewlable, "field 'mDateViewLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateViewInput, "field 'mDateViewInput' and method 'onViewClicked'");
    target.mDateViewInput = Utils.castView(view, R.id.dateViewInput, "field 'mDateViewInput'", TextView.class);
    // Kept so that unbind can detach the listener from the same view it was set on.
    view2131756175 = view;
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
    NativeDateView target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateViewLable = null;
    target.mDateViewInput = null;

    view2131756175.setOnClickListener(null);
    view2131756175 = null;
  }
}
