/*
 * Connects PassengerFragment's annotated fields to the views in its inflated layout. The
 * constructor finds each view by its id, checks its type and assigns it to the matching field, and
 * gives the save view a debounced click listener that calls onViewClicked. unbind reverses this:
 * it sets the fields to null and removes the listener, and it can succeed only once per binding.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.widget.NativeDateView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeOptionView;

public class PassengerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PassengerFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's mSave field has been
   * set to null.
   */
  private View saveView;

  @UiThread
  public PassengerFragment_ViewBinding(final PassengerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // text names the field so the error message shows which binding failed.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mFirstNameNative = Utils.findRequiredViewAsType(source, R.id.firstNameNative, "field 'mFirstNameNative'", NativeInputView.class);
    target.mLastNameNative = Utils.findRequiredViewAsType(source, R.id.lastNameNative, "field 'mLastNameNative'", NativeInputView.class);
    target.mFirstNameEn = Utils.findRequiredViewAsType(source, R.id.firstNameEn, "field 'mFirstNameEn'", NativeInputView.class);
    target.mLastNameEn = Utils.findRequiredViewAsType(source, R.id.lastNameEn, "field 'mLastNameEn'", NativeInputView.class);
    target.mCertType = Utils.findRequiredViewAsType(source, R.id.certType, "field 'mCertType'", NativeOptionView.class);
    target.mCertCode = Utils.findRequiredViewAsType(source, R.id.certCode, "field 'mCertCode'", NativeInputView.class);
    target.mCertLife = Utils.findRequiredViewAsType(source, R.id.certLife, "field 'mCertLife'", NativeDateView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", NativeMobileView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", NativeInputView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", NativeOptionView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", NativeDateView.class);
    // The save view is looked up once and used twice: as the mSave field and as the click source
    // for onViewClicked.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops taps that follow a click too quickly, so a double tap does not
    // submit the form twice.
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
    PassengerFragment target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mFirstNameNative = null;
    target.mLastNameNative = null;
    target.mFirstNameEn = null;
    target.mLastNameEn = null;
    target.mCertType = null;
    target.mCertCode = null;
    target.mCertLife = null;
    target.mMobile = null;
    target.mEmail = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mSave = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
