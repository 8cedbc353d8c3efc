/*
 * Sets the fragment's toolbar, pager and tab fields from a root view the caller passes. Unbind
 * nulls them again so the fragment does not keep its views.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.BetterViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds HotelDetailFragment's toolbar, page pager and tab strip from fm_hotel_detail.
 */
public class HotelDetailFragment_ViewBinding implements Unbinder {
  private HotelDetailFragment target;

  @UiThread
  public HotelDetailFragment_ViewBinding(HotelDetailFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    // The view under hotelPager must be a BetterViewPager or a subclass of it, or the constructor
    // throws.
    target.mHotelPager = Utils.findRequiredViewAsType(source, R.id.hotelPager, "field 'mHotelPager'", BetterViewPager.class);
    target.mHotelTab = Utils.findRequiredViewAsType(source, R.id.hotelTab, "field 'mHotelTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself also drops its hold on the fragment.
    this.target = null;

    target.mToolbar = null;
    target.mHotelPager = null;
    target.mHotelTab = null;
  }
}
