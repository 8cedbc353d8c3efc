package com.bravaria.gulltour.member.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaria.app.widget.ClearEditText;
import com.just.library.R;

/**
 * Fills LoginInputView's icon and input. The icon id comes from com.just.library.R, the input id
 * from the global R.
 */
public class LoginInputView_ViewBinding implements Unbinder {
  private LoginInputView target;

  @UiThread
  public LoginInputView_ViewBinding(LoginInputView target) {
    // LoginInputView is its own source, so ids are looked up among its inflated children.
    this(target, target);
  }

  @UiThread
  public LoginInputView_ViewBinding(LoginInputView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.icon, "field 'img'", ImageView.class);
    target.input = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.input, "field 'input'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.input = null;
  }
}
