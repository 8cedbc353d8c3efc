/*
 * Wires HotelIntroduceView to its four section layouts and routes clicks on four show-more buttons
 * to the target's onViewClicked, which gets the clicked view. The one-argument constructor
 * searches the target's own children; the two-argument one searches any given root. Only the
 * layouts are stored on the target. The buttons are kept solely by this binder so unbind can
 * detach their listeners.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds HotelIntroduceView's four section layouts and its four show-more buttons, which call
 * onViewClicked.
 */
public class HotelIntroduceView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the target's fields; the click listeners capture the constructor
   * parameter instead.
   */
  private HotelIntroduceView target;

  /**
   * The target has no field for the four buttons, so without these unbind could not reach the
   * views to remove their listeners.
   */
  private View nearbyShowMoreView;

  private View introduceShowMoreView;

  private View facilityShowMoreView;

  private View policyShowMoreView;

  @UiThread
  public HotelIntroduceView_ViewBinding(HotelIntroduceView target) {
    // Looks up the views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public HotelIntroduceView_ViewBinding(final HotelIntroduceView target, View source) {
    this.target = target;

    View view;
    // All four layouts are required; if any id is missing or is not a LinearLayout, the
    // constructor throws before any listener is set.
    target.hotelNearbyLayout = Utils.findRequiredViewAsType(source, R.id.hotelNearbyLayout, "field 'hotelNearbyLayout'", LinearLayout.class);
    target.hotelIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.hotelIntroduceLayout, "field 'hotelIntroduceLayout'", LinearLayout.class);
    target.hotelFacilityLayout = Utils.findRequiredViewAsType(source, R.id.hotelFacilityLayout, "field 'hotelFacilityLayout'", LinearLayout.class);
    target.hotelPolicyLayout = Utils.findRequiredViewAsType(source, R.id.hotelPolicyLayout, "field 'hotelPolicyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nearbyShowMore, "method 'onViewClicked'");
    nearbyShowMoreView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the final constructor parameter, not this.target, so it keeps calling
        // the view until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduceShowMore, "method 'onViewClicked'");
    introduceShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facilityShowMore, "method 'onViewClicked'");
    facilityShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyShowMore, "method 'onViewClicked'");
    policyShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelIntroduceView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the layouts are nulled on the target; the buttons were never stored there.
    target.hotelNearbyLayout = null;
    target.hotelIntroduceLayout = null;
    target.hotelFacilityLayout = null;
    target.hotelPolicyLayout = null;

    // Removing the listeners stops the views from keeping the target reachable.
    nearbyShowMoreView.setOnClickListener(null);
    nearbyShowMoreView = null;
    introduceShowMoreView.setOnClickListener(null);
    introduceShowMoreView = null;
    facilityShowMoreView.setOnClickListener(null);
    facilityShowMoreView = null;
    policyShowMoreView.setOnClickListener(null);
    policyShowMoreView = null;
  }
}
