/*
 * Connects a HotelSearchLocalityView to its layout. The constructor finds two RecyclerViews and
 * the clear-history text by id, assigns them to the target's fields, and sends clicks on that text
 * to onViewClicked. unbind nulls those fields and removes the listener. It may be called only
 * once; a second call throws IllegalStateException.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class HotelSearchLocalityView_ViewBinding implements Unbinder {
  private HotelSearchLocalityView target;

  private View tvClearHistoryView;

  @UiThread
  public HotelSearchLocalityView_ViewBinding(HotelSearchLocalityView target) {
    // The target view itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public HotelSearchLocalityView_ViewBinding(final HotelSearchLocalityView target, View source) {
    this.target = target;

    target.hotelSearchRecords = Utils.findRequiredViewAsType(source, R.id.hotelSearchRecords, "field 'hotelSearchRecords'", RecyclerView.class);
    target.hotelHotCity = Utils.findRequiredViewAsType(source, R.id.hotelHotCity, "field 'hotelHotCity'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick.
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
    HotelSearchLocalityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelSearchRecords = null;
    target.hotelHotCity = null;
    target.tvClearHistory = null;

    // The listener is removed through the saved view, because the target's field is already null.
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
