/*
 * Binds LoginView's annotated fields and its click handler. The constructor looks up each child by
 * id in the source view, stores it in the target's fields, and attaches a listener to the three
 * clickable options that forwards to onViewClicked. Those three views are kept in fields so unbind
 * can detach their listeners after nulling the target's references. unbind may run only once.
 */
package com.bravaria.gulltour.member.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View registOptionView;
  private View forgotOptionView;
  private View loginOptionView;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    // LoginView is itself the root the layout was inflated into, so it serves as both the target
    // and the lookup source.
    this(target, target);
  }

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.mUserInput = Utils.findRequiredViewAsType(source, R.id.userInput, "field 'mUserInput'", LoginInputView.class);
    target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'mEmailInput'", LoginInputView.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'mPasswordInput'", LoginInputView.class);
    view = Utils.findRequiredView(source, R.id.registOption, "field 'mRegistOption' and method 'onViewClicked'");
    target.mRegistOption = Utils.castView(view, R.id.registOption, "field 'mRegistOption'", TextView.class);
    registOptionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on an option reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotOption, "field 'mForgotOption' and method 'onViewClicked'");
    target.mForgotOption = Utils.castView(view, R.id.forgotOption, "field 'mForgotOption'", TextView.class);
    forgotOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'mOptionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginOption, "field 'mLoginOption' and method 'onViewClicked'");
    target.mLoginOption = Utils.castView(view, R.id.loginOption, "field 'mLoginOption'", TextView.class);
    loginOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mPerformPasswordInput = Utils.findRequiredViewAsType(source, R.id.performPasswordInput, "field 'mPerformPasswordInput'", LoginInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInput = null;
    target.mEmailInput = null;
    target.mPasswordInput = null;
    target.mRegistOption = null;
    target.mForgotOption = null;
    target.mOptionLayout = null;
    target.mLoginOption = null;
    target.mDesc = null;
    target.mPerformPasswordInput = null;

    // Detaching the listeners means a later click cannot call onViewClicked on a target whose
    // fields are now null.
    registOptionView.setOnClickListener(null);
    registOptionView = null;
    forgotOptionView.setOnClickListener(null);
    forgotOptionView = null;
    loginOptionView.setOnClickListener(null);
    loginOptionView = null;
  }
}
