/*
 * Finds each view of a hotel list row by its id and stores it in the matching field of the row's
 * view holder, then sets those fields back to null on unbind. The constructor must run before the
 * holder's fields are read, and unbind may be called only once.
 */
package com.bravaria.gulltour.hotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class HotelListAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HotelListAdapter.VH target;

  @UiThread
  public HotelListAdapter$VH_ViewBinding(HotelListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // appears in the error raised when it does not.
    target.imHotelItem = Utils.findRequiredViewAsType(source, R.id.imHotelItem, "field 'imHotelItem'", ImageView.class);
    target.tvHotelItemName = Utils.findRequiredViewAsType(source, R.id.tvHotelItemName, "field 'tvHotelItemName'", TextView.class);
    target.tvHotelItemGrade = Utils.findRequiredViewAsType(source, R.id.tvHotelItemGrade, "field 'tvHotelItemGrade'", TextView.class);
    target.tvHotelItemGradeNumber = Utils.findRequiredViewAsType(source, R.id.tvHotelItemGradeNumber, "field 'tvHotelItemGradeNumber'", TextView.class);
    target.llHotelItemService = Utils.findRequiredViewAsType(source, R.id.llHotelItemService, "field 'llHotelItemService'", LinearLayout.class);
    target.tvHotelItemContent = Utils.findRequiredViewAsType(source, R.id.tvHotelItemContent, "field 'tvHotelItemContent'", TextView.class);
    target.tvHotelItemCurrency = Utils.findRequiredViewAsType(source, R.id.tvHotelItemCurrency, "field 'tvHotelItemCurrency'", TextView.class);
    target.tvHotelItemMonery = Utils.findRequiredViewAsType(source, R.id.tvHotelItemMonery, "field 'tvHotelItemMonery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListAdapter.VH target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Dropping the view references stops a holder that stays reachable from keeping the row's
    // views alive.
    target.imHotelItem = null;
    target.tvHotelItemName = null;
    target.tvHotelItemGrade = null;
    target.tvHotelItemGradeNumber = null;
    target.llHotelItemService = null;
    target.tvHotelItemContent = null;
    target.tvHotelItemCurrency = null;
    target.tvHotelItemMonery = null;
  }
}
