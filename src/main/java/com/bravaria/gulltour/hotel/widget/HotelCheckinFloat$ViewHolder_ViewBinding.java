/*
 * Wires a HotelCheckinFloat.ViewHolder to a popup layout. The constructor looks up fourteen views
 * in source by resource id and stores each in the holder's matching field, and unbind clears those
 * same fields. ButterKnife.bind finds this class from the holder's class name plus the
 * _ViewBinding suffix and calls its constructor, so the field list here must stay in step with the
 * @BindView fields in the holder.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class HotelCheckinFloat$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HotelCheckinFloat.ViewHolder target;

  @UiThread
  public HotelCheckinFloat$ViewHolder_ViewBinding(HotelCheckinFloat.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view is not of the given class, and the quoted field name goes into that error message.
    target.llCheckinPeople = Utils.findRequiredViewAsType(source, R.id.ll_checkin_people, "field 'llCheckinPeople'", LinearLayout.class);
    target.rlCheckIOTime = Utils.findRequiredViewAsType(source, R.id.rlCheckIOTime, "field 'rlCheckIOTime'", RelativeLayout.class);
    target.tvHotelCheckinPeople = Utils.findRequiredViewAsType(source, R.id.tv_hotel_checkin_people, "field 'tvHotelCheckinPeople'", TextView.class);
    target.tvHotelCheckoutPeople = Utils.findRequiredViewAsType(source, R.id.tv_hotel_checkout_people, "field 'tvHotelCheckoutPeople'", TextView.class);
    target.tvHotelGrowupNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotel_growup_number, "field 'tvHotelGrowupNumber'", TextView.class);
    target.tvGrownupNumber = Utils.findRequiredViewAsType(source, R.id.tv_grownup_number, "field 'tvGrownupNumber'", TextView.class);
    target.rlHotelGrownupAdd = Utils.findRequiredViewAsType(source, R.id.rl_hotel_grownup_add, "field 'rlHotelGrownupAdd'", RelativeLayout.class);
    target.tvHotelChildNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotel_child_number, "field 'tvHotelChildNumber'", TextView.class);
    target.tvChildNumber = Utils.findRequiredViewAsType(source, R.id.tv_child_number, "field 'tvChildNumber'", TextView.class);
    target.tvHotelGrownupCutdown = Utils.findRequiredViewAsType(source, R.id.tv_hotel_grownup_cutdown, "field 'tvHotelGrownupCutdown'", TextView.class);
    target.tvHotelGrownupAdd = Utils.findRequiredViewAsType(source, R.id.tv_hotel_grownup_add, "field 'tvHotelGrownupAdd'", TextView.class);
    target.tvHotelChildCutdown = Utils.findRequiredViewAsType(source, R.id.tv_hotel_child_cutdown, "field 'tvHotelChildCutdown'", TextView.class);
    target.tvHotelChildAdd = Utils.findRequiredViewAsType(source, R.id.tv_hotel_child_add, "field 'tvHotelChildAdd'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCheckinFloat.ViewHolder target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears each view field so the holder no
    // longer keeps the layout's views reachable.
    this.target = null;

    target.llCheckinPeople = null;
    target.rlCheckIOTime = null;
    target.tvHotelCheckinPeople = null;
    target.tvHotelCheckoutPeople = null;
    target.tvHotelGrowupNumber = null;
    target.tvGrownupNumber = null;
    target.rlHotelGrownupAdd = null;
    target.tvHotelChildNumber = null;
    target.tvChildNumber = null;
    target.tvHotelGrownupCutdown = null;
    target.tvHotelGrownupAdd = null;
    target.tvHotelChildCutdown = null;
    target.tvHotelChildAdd = null;
    target.btnSure = null;
  }
}
