/*
 * Binds HotelOrderFragment's view fields and click handlers. ButterKnife.bind builds this class
 * from its name and returns it as the fragment's Unbinder. The constructor looks up each view by
 * id in the inflated layout, checking its type, and wires three debounced listeners: roomNumSelect
 * calls onViewClicked(), while roomDetail and contactLike call onViewClicked(View). unbind undoes
 * this exactly once, nulling the fragment's fields and detaching the listeners.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.widget.PaymentView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeNameOrderView;

public class HotelOrderFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private HotelOrderFragment target;

  /**
   * These keep the clickable views apart from the fragment's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View roomNumSelectView;
  private View roomDetailView;
  private View contactLikeView;

  @UiThread
  public HotelOrderFragment_ViewBinding(final HotelOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    target.mRoomTitle = Utils.findRequiredViewAsType(source, R.id.roomTitle, "field 'mRoomTitle'", TextView.class);
    target.mRoomImage = Utils.findRequiredViewAsType(source, R.id.roomImage, "field 'mRoomImage'", ImageView.class);
    target.mRoomType = Utils.findRequiredViewAsType(source, R.id.roomType, "field 'mRoomType'", TextView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'mRoomName'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mCheckIn = Utils.findRequiredViewAsType(source, R.id.checkIn, "field 'mCheckIn'", TextView.class);
    target.mCheckOut = Utils.findRequiredViewAsType(source, R.id.checkOut, "field 'mCheckOut'", TextView.class);
    target.mRoomPrice = Utils.findRequiredViewAsType(source, R.id.roomPrice, "field 'mRoomPrice'", TextView.class);
    target.mRoomOtherPrice = Utils.findRequiredViewAsType(source, R.id.roomOtherPrice, "field 'mRoomOtherPrice'", TextView.class);
    target.mRoomTotalPrice = Utils.findRequiredViewAsType(source, R.id.roomTotalPrice, "field 'mRoomTotalPrice'", TextView.class);
    // Looked up untyped first, then cast, because the same view also gets a listener and is stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.roomNumSelect, "field 'mRoomNumSelect' and method 'onViewClicked'");
    target.mRoomNumSelect = Utils.castView(view, R.id.roomNumSelect, "field 'mRoomNumSelect'", TextView.class);
    roomNumSelectView = view;
    // The debouncing listener suppresses repeat clicks until the main thread has handled the
    // first, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.roomLayout, "field 'mRoomLayout'", LinearLayout.class);
    target.mContactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'mContactLayout'", LinearLayout.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'mContactName'", NativeNameOrderView.class);
    target.mContactMobile = Utils.findRequiredViewAsType(source, R.id.contactMobile, "field 'mContactMobile'", NativeMobileView.class);
    target.mContactEmail = Utils.findRequiredViewAsType(source, R.id.contactEmail, "field 'mContactEmail'", NativeInputView.class);
    target.mPayment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'mPayment'", PaymentView.class);
    view = Utils.findRequiredView(source, R.id.roomDetail, "field 'roomDetail' and method 'onViewClicked'");
    target.roomDetail = Utils.castView(view, R.id.roomDetail, "field 'roomDetail'", TextView.class);
    roomDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the fragment's switch on its id pick the room-detail
        // branch.
        target.onViewClicked(p0);
      }
    });
    target.roomPriceLable = Utils.findRequiredViewAsType(source, R.id.roomPriceLable, "field 'roomPriceLable'", TextView.class);
    target.roomOtherPriceLable = Utils.findRequiredViewAsType(source, R.id.roomOtherPriceLable, "field 'roomOtherPriceLable'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.roomTotalPriceLable = Utils.findRequiredViewAsType(source, R.id.roomTotalPriceLable, "field 'roomTotalPriceLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactLike, "field 'contactLike' and method 'onViewClicked'");
    target.contactLike = Utils.castView(view, R.id.contactLike, "field 'contactLike'", TextView.class);
    contactLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once. A second call throws IllegalStateException, and the fragment calls it
   * once per onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails fast.
    this.target = null;

    target.mToolbar = null;
    target.mRoomTitle = null;
    target.mRoomImage = null;
    target.mRoomType = null;
    target.mRoomName = null;
    target.mLogo = null;
    target.mCheckIn = null;
    target.mCheckOut = null;
    target.mRoomPrice = null;
    target.mRoomOtherPrice = null;
    target.mRoomTotalPrice = null;
    target.mRoomNumSelect = null;
    target.mRoomLayout = null;
    target.mContactLayout = null;
    target.mContactName = null;
    target.mContactMobile = null;
    target.mContactEmail = null;
    target.mPayment = null;
    target.roomDetail = null;
    target.roomPriceLable = null;
    target.roomOtherPriceLable = null;
    target.other = null;
    target.divider = null;
    target.roomTotalPriceLable = null;
    target.contactLike = null;

    // The listeners capture target, so clearing them stops the views from holding on to the
    // fragment.
    roomNumSelectView.setOnClickListener(null);
    roomNumSelectView = null;
    roomDetailView.setOnClickListener(null);
    roomDetailView = null;
    contactLikeView.setOnClickListener(null);
    contactLikeView = null;
  }
}
