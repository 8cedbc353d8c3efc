/*
 * Binds MemberFragment's annotated fields to views from the inflated layout and attaches click
 * listeners that forward to its onViewClicked handlers. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type. Clickable views are also kept in private
 * fields. unbind() nulls the fragment's fields, detaches every listener and drops the stored
 * views, and it may run only once per instance.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound-state flag: unbind() sets it to null, and a second unbind() then
   * throws.
   */
  private MemberFragment target;

  /**
   * Kept only so that unbind() can detach the click listeners set in the constructor.
   */
  private View avatarLayoutView;
  private View userLayoutView;
  private View nickLayoutView;
  private View bindEmailView;
  private View mobileView;
  private View passwordView;
  private View loginoutView;
  private View relationLayoutView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    // Clickable views are first looked up as plain View, because the same object needs a listener
    // as well as the typed field.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    avatarLayoutView = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread runs its pending
    // reset, so a quick double tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that the fragment's switch on its id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'userLayout' and method 'onViewClicked'");
    target.userLayout = Utils.castView(view, R.id.userLayout, "field 'userLayout'", FrameLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickLayout, "field 'nickLayout' and method 'onViewClicked'");
    target.nickLayout = Utils.castView(view, R.id.nickLayout, "field 'nickLayout'", FrameLayout.class);
    nickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindEmail, "field 'bindEmail' and method 'onViewClicked'");
    target.bindEmail = Utils.castView(view, R.id.bindEmail, "field 'bindEmail'", TextView.class);
    bindEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'onViewClicked'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TVmobile = Utils.findRequiredViewAsType(source, R.id.TVmobile, "field 'TVmobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onViewClicked'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", TextView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onViewClicked'");
    target.loginout = Utils.castView(view, R.id.loginout, "field 'loginout'", TextView.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relationInfo = Utils.findRequiredViewAsType(source, R.id.relationInfo, "field 'relationInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relationLayout, "field 'relationLayout' and method 'onViewClicked'");
    target.relationLayout = Utils.castView(view, R.id.relationLayout, "field 'relationLayout'", LinearLayout.class);
    relationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // relationLayout forwards to the no-argument onViewClicked overload instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // Reading target and then nulling it first makes a repeat call fail fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no views after onDestroyView.
    target.mToolBar = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mNickname = null;
    target.avatarLayout = null;
    target.userLayout = null;
    target.nickLayout = null;
    target.bindEmail = null;
    target.tvEmail = null;
    target.mobile = null;
    target.TVmobile = null;
    target.password = null;
    target.loginout = null;
    target.relationInfo = null;
    target.relationLayout = null;

    // Listeners are removed as well, since each anonymous listener holds the fragment through the
    // captured target.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    bindEmailView.setOnClickListener(null);
    bindEmailView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    relationLayoutView.setOnClickListener(null);
    relationLayoutView = null;
  }
}
