/*
 * Connects HotelProductFragment's annotated view fields and its onViewClicked handler to views in
 * the inflated layout, and undoes that on unbind. The constructor looks up each required view by
 * id and stores it into the fragment. Both clickable frames share one debounced route into
 * onViewClicked. The two click views are kept in fields so that unbind can detach their listeners.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ElasticScrollView;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.widget.HotelBriefView;
import com.bravaria.gulltour.hotel.widget.HotelIntroduceView;
import com.bravaria.gulltour.hotel.widget.HotelRoomView;
import com.bravaria.gulltour.hotel.widget.NearbyHotelView;
import com.bravaria.gulltour.product.widget.BriefCommentsView;

public class HotelProductFragment_ViewBinding implements Unbinder {
  private HotelProductFragment target;

  /**
   * Image frame view, kept so that unbind can clear its click listener.
   */
  private View view2131755491;

  /**
   * Map frame view, kept for the same reason.
   */
  private View view2131755494;

  @UiThread
  public HotelProductFragment_ViewBinding(final HotelProductFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    target.mNearbyHotelView = Utils.findRequiredViewAsType(source, R.id.nearbyHotelView, "field 'mNearbyHotelView'", NearbyHotelView.class);
    target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.introduceView, "field 'mIntroduceView'", HotelIntroduceView.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.productCommentsView, "field 'mCommentsView'", BriefCommentsView.class);
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.roomView, "field 'mRoomView'", HotelRoomView.class);
    target.mBriefView = Utils.findRequiredViewAsType(source, R.id.briefView, "field 'mBriefView'", HotelBriefView.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.bravaria.share.R.id.image, "field 'mImage'", ImageView.class);
    target.mHotelTitle = Utils.findRequiredViewAsType(source, R.id.hotelTitle, "field 'mHotelTitle'", TextView.class);
    target.mWholeImageText = Utils.findRequiredViewAsType(source, R.id.wholeImage, "field 'mWholeImageText'", TextView.class);
    target.mMapText = Utils.findRequiredViewAsType(source, R.id.mapText, "field 'mMapText'", TextView.class);
    target.mElasticScrollView = Utils.findRequiredViewAsType(source, R.id.elasticScrollView, "field 'mElasticScrollView'", ElasticScrollView.class);
    target.mToolBarFrame = Utils.findRequiredViewAsType(source, R.id.toolBarBg, "field 'mToolBarFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imageFrame, "method 'onViewClicked'");
    view2131755491 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapFrame, "method 'onViewClicked'");
    view2131755494 = view;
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
    HotelProductFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its view is destroyed.
    target.mToolbar = null;
    target.mNearbyHotelView = null;
    target.mIntroduceView = null;
    target.mCommentsView = null;
    target.mRoomView = null;
    target.mBriefView = null;
    target.mImage = null;
    target.mHotelTitle = null;
    target.mWholeImageText = null;
    target.mMapText = null;
    target.mElasticScrollView = null;
    target.mToolBarFrame = null;

    // Detaches the click listeners so the views no longer reference the fragment.
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755494.setOnClickListener(null);
    view2131755494 = null;
  }
}
