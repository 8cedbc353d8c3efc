/*
 * Connects DestinationDetailFragment's widget fields to views of the inflated layout and later
 * releases them. The constructor looks up each of the nine ids in the given root view and casts it
 * to the field's type. ButterKnife.bind returns this object as the fragment's Unbinder, and unbind
 * sets the same fields back to null; it can run only once.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.widget.GuideView;
import com.bravaria.gulltour.home.widget.HotAreaView;
import com.bravaria.gulltour.home.widget.RaidersView;
import com.bravaria.gulltour.home.widget.RecommendHotelView;
import com.bravaria.gulltour.home.widget.RecommendationView;
import com.bravaria.gulltour.home.widget.WeatherRateView;

/**
 * Binds the destination page's toolbar, cover and widgets.
 */
public class DestinationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DestinationDetailFragment target;

  @UiThread
  public DestinationDetailFragment_ViewBinding(DestinationDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mWeatherRateView = Utils.findRequiredViewAsType(source, R.id.weatherRateView, "field 'mWeatherRateView'", WeatherRateView.class);
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'mGuideView'", GuideView.class);
    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'mRecommendView'", RecommendationView.class);
    target.mActivityView = Utils.findRequiredViewAsType(source, R.id.activityView, "field 'mActivityView'", RecommendationView.class);
    target.mHotelView = Utils.findRequiredViewAsType(source, R.id.hotelView, "field 'mHotelView'", RecommendHotelView.class);
    target.mRaidersView = Utils.findRequiredViewAsType(source, R.id.raidersView, "field 'mRaidersView'", RaidersView.class);
    target.mHotAreaView = Utils.findRequiredViewAsType(source, R.id.hotAreaView, "field 'mHotAreaView'", HotAreaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationDetailFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Each field set in the constructor goes back to null, so the fragment holds no views once its
    // view is destroyed.
    target.mToolBar = null;
    target.mCover = null;
    target.mWeatherRateView = null;
    target.mGuideView = null;
    target.mRecommendView = null;
    target.mActivityView = null;
    target.mHotelView = null;
    target.mRaidersView = null;
    target.mHotAreaView = null;
  }
}
