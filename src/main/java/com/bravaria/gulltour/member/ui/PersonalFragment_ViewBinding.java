/*
 * Fills the fragment's five view fields from its inflated layout and routes clicks on nine views
 * to the one onViewClicked, which tells them apart by view id. Every clickable view is also kept
 * in a field here so that unbind() can detach its listener. The target reference is the state the
 * two methods share: the constructor sets it and unbind() clears it. ButterKnife.bind in
 * onCreateView creates this binding, and the Unbinder it returns is released in onDestroyView, so
 * each inflated view is bound once and unbound once.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds PersonalFragment's views and sends clicks on the login button, the user header and the
 * rows to onViewClicked. unbind() reverses both.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a second unbind() finds null and throws.
   */
  private PersonalFragment target;

  /**
   * These views are held only so that unbind() can remove their listeners. Only login and
   * userLayout also have a field in the fragment.
   */
  private View loginView;
  private View userLayoutView;
  private View orderView;
  private View collectView;
  private View passengerView;
  private View addressView;
  private View currencyView;
  private View aboutView;

  private View siteView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from fm_personal or the view has another type, so a layout change fails at bind time rather
    // than later.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    // login is both a field and a click target. It is found once and then cast, and the message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'mUserLayout' and method 'onViewClicked'");
    // mUserLayout is declared as a plain View, so the found view is stored without a cast.
    target.mUserLayout = view;
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order, collect, passenger, address, currency, site and about have no fragment field. Only
    // their listeners are set, each to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passenger, "method 'onViewClicked'");
    passengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency, "method 'onViewClicked'");
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site, "method 'onViewClicked'");
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent of the others, so this field being bound after the listeners
    // changes nothing.
    target.mCurrencyName = Utils.findRequiredViewAsType(source, R.id.currencyName, "field 'mCurrencyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A repeated unbind() fails fast here instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields throws NullPointerException. The fragment unregisters
    // from TourEvent before calling unbind(), so its event handlers no longer reach them.
    target.mUserLayout = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mLogin = null;
    target.mCurrencyName = null;

    // Clearing each listener drops the anonymous class's reference to the fragment, which it
    // captured as target.
    loginView.setOnClickListener(null);
    loginView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    passengerView.setOnClickListener(null);
    passengerView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
    siteView.setOnClickListener(null);
    siteView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
