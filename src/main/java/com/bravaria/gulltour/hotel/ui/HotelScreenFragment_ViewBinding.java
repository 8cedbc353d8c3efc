/*
 * Connects HotelScreenFragment's annotated fields to views in the inflated layout and sends clicks
 * on the reset and confirm buttons to onViewClicked. The constructor does the lookups and attaches
 * the listeners, and unbind later nulls the fields and detaches the listeners again.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.gulltour.app.widget.TourToolBar;

public class HotelScreenFragment_ViewBinding implements Unbinder {
  private HotelScreenFragment target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View btnresetView;
  private View btnSureView;

  @UiThread
  public HotelScreenFragment_ViewBinding(final HotelScreenFragment target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnreset, "field 'btnreset' and method 'onViewClicked'");
    target.btnreset = Utils.castView(view, R.id.btnreset, "field 'btnreset'", Button.class);
    btnresetView = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fblPrice = Utils.findRequiredViewAsType(source, R.id.fbl_price, "field 'fblPrice'", FlexboxLayout.class);
    target.fblStar = Utils.findRequiredViewAsType(source, R.id.fbl_star, "field 'fblStar'", FlexboxLayout.class);
    target.fblFacility = Utils.findRequiredViewAsType(source, R.id.fbl_facility, "field 'fblFacility'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelScreenFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnreset = null;
    target.btnSure = null;
    target.fblPrice = null;
    target.fblStar = null;
    target.fblFacility = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment after
    // unbinding.
    btnresetView.setOnClickListener(null);
    btnresetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
