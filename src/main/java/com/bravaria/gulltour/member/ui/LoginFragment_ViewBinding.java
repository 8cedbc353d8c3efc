/*
 * ButterKnife binding for LoginFragment. The constructor looks up the three annotated views in the
 * inflated layout and wires the close button to onViewClicked; unbind reverses each step.
 * ButterKnife.bind creates it in onCreateView, and onDestroyView releases it.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.member.widget.LoginView;
import com.bravaria.share.widget.OtherLoginView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View closeView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'mLoginView'", LoginView.class);
    target.mOtherLoginView = Utils.findRequiredViewAsType(source, R.id.otherLoginView, "field 'mOtherLoginView'", OtherLoginView.class);
    // Required lookups throw an exception naming the field when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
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
    LoginFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginView = null;
    target.mOtherLoginView = null;
    target.mClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
