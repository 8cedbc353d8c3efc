/*
 * Fills HotelSearchActivity's three view fields from the given view by id, failing with the quoted
 * field name when a view is missing or of the wrong type. unbind nulls those fields and forgets
 * the target.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.widget.HotelSearchLocalityView;
import com.bravaria.gulltour.hotel.widget.HotelSearchView;

public class HotelSearchActivity_ViewBinding implements Unbinder {
  private HotelSearchActivity target;

  @UiThread
  public HotelSearchActivity_ViewBinding(HotelSearchActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelSearchActivity_ViewBinding(HotelSearchActivity target, View source) {
    this.target = target;

    target.HotelSearchView = Utils.findRequiredViewAsType(source, R.id.HotelSearchView, "field 'HotelSearchView'", HotelSearchView.class);
    target.hotelSearchLocaView = Utils.findRequiredViewAsType(source, R.id.hotelSearchLocaView, "field 'hotelSearchLocaView'", HotelSearchLocalityView.class);
    target.hotelSearchResult = Utils.findRequiredViewAsType(source, R.id.hotelSearchResult, "field 'hotelSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSearchActivity target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HotelSearchView = null;
    target.hotelSearchLocaView = null;
    target.hotelSearchResult = null;
  }
}
