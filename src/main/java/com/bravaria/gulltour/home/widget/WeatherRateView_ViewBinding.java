/*
 * Binds WeatherRateView's four fields and routes debounced clicks on the rate layout and on the
 * flipper to onViewClicked. The clicked view is passed along so that the target can branch on its
 * id. Both clickable views are kept in fields so unbind can clear their listeners after nulling
 * the target's fields, and a second unbind throws.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class WeatherRateView_ViewBinding implements Unbinder {
  private WeatherRateView target;

  private View view2131756238;

  private View view2131756241;

  @UiThread
  public WeatherRateView_ViewBinding(WeatherRateView target) {
    this(target, target);
  }

  @UiThread
  public WeatherRateView_ViewBinding(final WeatherRateView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, naming
    // the field in the message.
    target.mRateImg = Utils.findRequiredViewAsType(source, R.id.rateImg, "field 'mRateImg'", ImageView.class);
    target.mRateText = Utils.findRequiredViewAsType(source, R.id.rateText, "field 'mRateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateLayout, "field 'mRateLayout' and method 'onViewClicked'");
    target.mRateLayout = Utils.castView(view, R.id.rateLayout, "field 'mRateLayout'", LinearLayout.class);
    view2131756238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // The flipper is both a bound field and a click source. Only clicks that reach the flipper
    // itself come to this listener.
    view = Utils.findRequiredView(source, R.id.weatherFlipper, "field 'mWeatherFliper' and method 'onViewClicked'");
    target.mWeatherFliper = Utils.castView(view, R.id.weatherFlipper, "field 'mWeatherFliper'", ViewFlipper.class);
    view2131756241 = view;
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
    WeatherRateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateImg = null;
    target.mRateText = null;
    target.mRateLayout = null;
    target.mWeatherFliper = null;

    // Detaching the listeners drops the references to target that the anonymous classes captured
    // through the final parameter.
    view2131756238.setOnClickListener(null);
    view2131756238 = null;
    view2131756241.setOnClickListener(null);
    view2131756241 = null;
  }
}
