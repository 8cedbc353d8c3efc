/*
 * Wires HotelFragment's views. The constructor finds each required view in source, stores it in
 * the fragment's fields and gives the four clickable views debounced listeners that all forward to
 * onViewClicked. unbind nulls those fields and detaches the listeners. It may run only once; a
 * second call throws IllegalStateException. Construction is marked for the UI thread.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class HotelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private HotelFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners; checkLayout has no fragment
   * field, so it is held only here.
   */
  private View view2131755673;

  private View view2131755683;

  private View view2131755685;

  private View view2131755674;

  @UiThread
  public HotelFragment_ViewBinding(final HotelFragment target, View source) {
    this.target = target;

    View view;
    target.mHotelImg = Utils.findRequiredViewAsType(source, R.id.hotelImg, "field 'mHotelImg'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    // A required lookup fails with an error naming the field and method if the view is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.destination_hotel_content, "field 'destinationHotelContent' and method 'onViewClicked'");
    target.destinationHotelContent = Utils.castView(view, R.id.destination_hotel_content, "field 'destinationHotelContent'", TextView.class);
    view2131755673 = view;
    // DebouncingOnClickListener drops further clicks that come in right after one it handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkInDay = Utils.findRequiredViewAsType(source, R.id.checkIn_Day, "field 'checkInDay'", TextView.class);
    target.checkInWeek = Utils.findRequiredViewAsType(source, R.id.checkIn_Week, "field 'checkInWeek'", TextView.class);
    target.checkInMonth = Utils.findRequiredViewAsType(source, R.id.checkIn_Month, "field 'checkInMonth'", TextView.class);
    target.checkOutDay = Utils.findRequiredViewAsType(source, R.id.checkOut_Day, "field 'checkOutDay'", TextView.class);
    target.checkOutWeek = Utils.findRequiredViewAsType(source, R.id.checkOut_Week, "field 'checkOutWeek'", TextView.class);
    target.checkOutMonth = Utils.findRequiredViewAsType(source, R.id.checkOut_Month, "field 'checkOutMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotelPeople, "field 'hotelPeople' and method 'onViewClicked'");
    target.hotelPeople = Utils.castView(view, R.id.hotelPeople, "field 'hotelPeople'", TextView.class);
    view2131755683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkLayout is bound only for clicks; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.checkLayout, "method 'onViewClicked'");
    view2131755674 = view;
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
    // this.target is cleared before the fields, so a repeated call reaches the exception.
    HotelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelImg = null;
    target.toolBar = null;
    target.destinationHotelContent = null;
    target.checkInDay = null;
    target.checkInWeek = null;
    target.checkInMonth = null;
    target.checkOutDay = null;
    target.checkOutWeek = null;
    target.checkOutMonth = null;
    target.hotelPeople = null;
    target.etSearch = null;
    target.btnSearch = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // listener objects.
    view2131755673.setOnClickListener(null);
    view2131755673 = null;
    view2131755683.setOnClickListener(null);
    view2131755683 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
    view2131755674.setOnClickListener(null);
    view2131755674 = null;
  }
}
