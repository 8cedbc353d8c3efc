/*
 * Connects HomeWeratherActivity's annotated fields to views found under a root view, and routes
 * clicks on the destination name to onViewClicked. Each lookup fails fast if a view is missing or
 * has the wrong type. unbind reverses the work: it nulls every field, removes the click listener
 * and forbids a second call.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.widget.RecommendationWeatherView;

public class HomeWeratherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private HomeWeratherActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvDestinationView;

  @UiThread
  public HomeWeratherActivity_ViewBinding(HomeWeratherActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWeratherActivity_ViewBinding(final HomeWeratherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    // Looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'onViewClicked'");
    target.tvDestination = Utils.castView(view, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    tvDestinationView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap posts only one picker event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvLowHight = Utils.findRequiredViewAsType(source, R.id.tv_low_hight, "field 'tvLowHight'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvSunup = Utils.findRequiredViewAsType(source, R.id.tv_sunup, "field 'tvSunup'", TextView.class);
    target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tv_sunset, "field 'tvSunset'", TextView.class);
    target.rwvHomeWeather = Utils.findRequiredViewAsType(source, R.id.rwv_home_weather, "field 'rwvHomeWeather'", RecommendationWeatherView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWeratherActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any re-entry is detected.
    this.target = null;

    target.toolBar = null;
    target.iv_background = null;
    target.tvDestination = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvDay = null;
    target.tvData = null;
    target.tvLowHight = null;
    target.tvHumidity = null;
    target.tvWind = null;
    target.tvSunup = null;
    target.tvSunset = null;
    target.rwvHomeWeather = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvDestinationView.setOnClickListener(null);
    tvDestinationView = null;
  }
}
