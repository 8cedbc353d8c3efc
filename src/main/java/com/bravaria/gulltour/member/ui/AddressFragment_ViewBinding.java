/*
 * Links AddressFragment's annotated fields to the views in an inflated layout, and ties the save
 * button's click to onViewClicked. The constructor does the lookups, and unbind later clears the
 * fields and the click listener. One binding may be unbound only once.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.widget.NativeAreaView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private AddressFragment target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View saveView;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", NativeInputView.class);
    target.mReciever = Utils.findRequiredViewAsType(source, R.id.reciever, "field 'mReciever'", NativeInputView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", NativeMobileView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", NativeAreaView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'mAddressDetail'", NativeInputView.class);
    target.mPpostCode = Utils.findRequiredViewAsType(source, R.id.postCode, "field 'mPpostCode'", NativeInputView.class);
    View view;
    // The save view is looked up but not stored on the fragment; it is only needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a quick double tap does not save twice.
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
    AddressFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAddress = null;
    target.mReciever = null;
    target.mMobile = null;
    target.mCountry = null;
    target.mAddressDetail = null;
    target.mPpostCode = null;

    // Detaching the listener stops it from holding on to the fragment after the view is released.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
