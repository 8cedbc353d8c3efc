/*
 * Connects each view field of the room-detail view holder to the view with the matching id inside
 * the given source view, and can later clear those fields. The constructor fills all eight fields
 * in one pass. unbind() empties them and can run only once.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class RoomDetailFloat$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the holder being filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private RoomDetailFloat.ViewHolder target;

  @UiThread
  public RoomDetailFloat$ViewHolder_ViewBinding(RoomDetailFloat.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type. The quoted field name is used in that error.
    target.roomImage = Utils.findRequiredViewAsType(source, R.id.roomImage, "field 'roomImage'", ImageView.class);
    target.roomType = Utils.findRequiredViewAsType(source, R.id.roomType, "field 'roomType'", TextView.class);
    target.square = Utils.findRequiredViewAsType(source, R.id.square, "field 'square'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    target.bed = Utils.findRequiredViewAsType(source, R.id.bed, "field 'bed'", TextView.class);
    target.facilityLayout = Utils.findRequiredViewAsType(source, R.id.facilityLayout, "field 'facilityLayout'", LinearLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tvLookPrice = Utils.findRequiredViewAsType(source, R.id.tv_Look_Price, "field 'tvLookPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailFloat.ViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomImage = null;
    target.roomType = null;
    target.square = null;
    target.floor = null;
    target.bed = null;
    target.facilityLayout = null;
    target.close = null;
    target.tvLookPrice = null;
  }
}
