/*
 * Fills and clears the three view fields of RecommendationWeatherView by looking up ids under a
 * source view, for ButterKnife's bind call. The one-argument constructor uses the view itself as
 * the source. unbind nulls the fields and may run only once.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class RecommendationWeatherView_ViewBinding implements Unbinder {
  private RecommendationWeatherView target;

  @UiThread
  public RecommendationWeatherView_ViewBinding(RecommendationWeatherView target) {
    this(target, target);
  }

  @UiThread
  public RecommendationWeatherView_ViewBinding(RecommendationWeatherView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, quoting the field name
    // in the message. A layout missing any of these ids therefore fails while the binding is
    // built.
    target.mRecommendationTitle = Utils.findRequiredViewAsType(source, R.id.recommendationTitle, "field 'mRecommendationTitle'", TextView.class);
    target.mRecommendationRecycler = Utils.findRequiredViewAsType(source, R.id.recommendationRecycler, "field 'mRecommendationRecycler'", RecyclerView.class);
    target.mRecommendationMore = Utils.findRequiredViewAsType(source, R.id.recommendationMore, "field 'mRecommendationMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationWeatherView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendationTitle = null;
    target.mRecommendationRecycler = null;
    target.mRecommendationMore = null;
  }
}
