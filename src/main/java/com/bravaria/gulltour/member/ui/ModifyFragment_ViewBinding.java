/*
 * Connects ModifyFragment's annotated fields to views in the inflated layout and sends clicks on
 * the flag and confirm views to onViewClicked. The constructor looks up each required view by id
 * and assigns it into the fragment, and unbind nulls those fields and removes the two click
 * listeners. One instance serves one binding and can be unbound only once.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.zcw.togglebutton.ToggleButton;

public class ModifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View flagView;
  private View confirmView;

  /**
   * Each required lookup throws, naming the field, if its id is missing from source or the view
   * has another type, so the layout must contain all fourteen views.
   */
  @UiThread
  public ModifyFragment_ViewBinding(final ModifyFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.flag, "field 'mFlag' and method 'onViewClicked'");
    target.mFlag = Utils.castView(view, R.id.flag, "field 'mFlag'", TextView.class);
    flagView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap on
    // confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", ClearEditText.class);
    target.mMobileLayout = Utils.findRequiredViewAsType(source, R.id.mobileLayout, "field 'mMobileLayout'", LinearLayout.class);
    target.mCurrentInput = Utils.findRequiredViewAsType(source, R.id.currentInput, "field 'mCurrentInput'", EditText.class);
    target.mCurrentToggle = Utils.findRequiredViewAsType(source, R.id.currentToggle, "field 'mCurrentToggle'", ToggleButton.class);
    target.mNewInput = Utils.findRequiredViewAsType(source, R.id.newInput, "field 'mNewInput'", EditText.class);
    target.mNewToggle = Utils.findRequiredViewAsType(source, R.id.newToggle, "field 'mNewToggle'", ToggleButton.class);
    target.mConfirmInput = Utils.findRequiredViewAsType(source, R.id.confirmInput, "field 'mConfirmInput'", EditText.class);
    target.mConfirmToggle = Utils.findRequiredViewAsType(source, R.id.confirmToggle, "field 'mConfirmToggle'", ToggleButton.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.pwdLayout, "field 'mPwdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrentLayout = Utils.findRequiredViewAsType(source, R.id.currentLayout, "field 'mCurrentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mInput = null;
    target.mFlag = null;
    target.mMobile = null;
    target.mMobileLayout = null;
    target.mCurrentInput = null;
    target.mCurrentToggle = null;
    target.mNewInput = null;
    target.mNewToggle = null;
    target.mConfirmInput = null;
    target.mConfirmToggle = null;
    target.mPwdLayout = null;
    target.mConfirm = null;
    target.mCurrentLayout = null;

    // Removing the listeners drops their references to the fragment they called into.
    flagView.setOnClickListener(null);
    flagView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
