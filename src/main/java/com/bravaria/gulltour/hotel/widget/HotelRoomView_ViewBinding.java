/*
 * Wires HotelRoomView to its room list, its check-in time and person lines, and five clickable
 * controls. Breakfast, free-cancel and bed type are stored on the target and are also clickable;
 * changedate and changepassenger are only clickable, so only the binder holds them. All five
 * clicks reach onViewClicked with the clicked view. unbind nulls the target's fields, then
 * detaches the listeners through the binder's own references.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds HotelRoomView's room list, filters and check-in lines; the breakfast, free-cancel,
 * bed-type, date and guest controls call onViewClicked.
 */
public class HotelRoomView_ViewBinding implements Unbinder {
  /**
   * The listeners capture the constructor's target parameter, so unbind is the only code that
   * reads and clears this field.
   */
  private HotelRoomView target;

  private View breakfastView;

  private View freeCancelView;

  private View bedTypeView;

  /**
   * changedateView and changepassengerView are the only references to those two views in the
   * binding, needed solely for unbind.
   */
  private View changedateView;

  private View changepassengerView;

  @UiThread
  public HotelRoomView_ViewBinding(HotelRoomView target) {
    // Looks up the views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public HotelRoomView_ViewBinding(final HotelRoomView target, View source) {
    this.target = target;

    View view;
    // The id and field name differ here: mDataView is found under R.id.bedDataView.
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.bedDataView, "field 'mDataView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.breakfast, "field 'mBreakfast' and method 'onViewClicked'");
    // castView fails the constructor if breakfast is not a CheckedTextView, so the layout must
    // keep that type.
    target.mBreakfast = Utils.castView(view, R.id.breakfast, "field 'mBreakfast'", CheckedTextView.class);
    breakfastView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeCancel, "field 'mFreeCancel' and method 'onViewClicked'");
    target.mFreeCancel = Utils.castView(view, R.id.freeCancel, "field 'mFreeCancel'", CheckedTextView.class);
    freeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.checkInTime, "field 'mCheckInTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bedType, "field 'mBedType' and method 'onViewClicked'");
    // bedType is cast to a plain TextView, unlike the two CheckedTextView filters before it.
    target.mBedType = Utils.castView(view, R.id.bedType, "field 'mBedType'", TextView.class);
    bedTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckInPerson = Utils.findRequiredViewAsType(source, R.id.checkInPerson, "field 'mCheckInPerson'", TextView.class);
    // changedate has no target field; its description names only the method for the missing-view
    // error.
    view = Utils.findRequiredView(source, R.id.changedate, "method 'onViewClicked'");
    changedateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changepassenger, "method 'onViewClicked'");
    changepassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control shares this handler, so the target tells the five apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRoomView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only six views are nulled here; changedate and changepassenger never had target fields.
    target.mDataView = null;
    target.mBreakfast = null;
    target.mFreeCancel = null;
    target.mCheckInTime = null;
    target.mBedType = null;
    target.mCheckInPerson = null;

    // Removing the listeners stops the views from keeping the target reachable.
    breakfastView.setOnClickListener(null);
    breakfastView = null;
    freeCancelView.setOnClickListener(null);
    freeCancelView = null;
    bedTypeView.setOnClickListener(null);
    bedTypeView = null;
    changedateView.setOnClickListener(null);
    changedateView = null;
    changepassengerView.setOnClickListener(null);
    changepassengerView = null;
  }
}
