/*
 * Binds the section's title, recycler and "more" text by id, and sends taps on the "more" text to
 * onViewClicked. Because that call is virtual, a subclass override such as RecommendHotelView's
 * runs instead of the base method. Lookups throw when an id is missing or the view has another
 * type. unbind clears the fields and the listener, and calling it twice throws
 * IllegalStateException.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class RecommendationView_ViewBinding implements Unbinder {
  private RecommendationView target;

  private View recommendationMoreView;

  @UiThread
  public RecommendationView_ViewBinding(RecommendationView target) {
    this(target, target);
  }

  @UiThread
  public RecommendationView_ViewBinding(final RecommendationView target, View source) {
    this.target = target;

    target.mRecommendationTitle = Utils.findRequiredViewAsType(source, R.id.recommendationTitle, "field 'mRecommendationTitle'", TextView.class);
    target.mRecommendationRecycler = Utils.findRequiredViewAsType(source, R.id.recommendationRecycler, "field 'mRecommendationRecycler'", RecyclerView.class);
    View view;
    // The "more" view is looked up once and serves both as the field and as the click source;
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.recommendationMore, "field 'mRecommendationMore' and method 'onViewClicked'");
    target.mRecommendationMore = Utils.castView(view, R.id.recommendationMore, "field 'mRecommendationMore'", TextView.class);
    recommendationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendationTitle = null;
    target.mRecommendationRecycler = null;
    target.mRecommendationMore = null;

    recommendationMoreView.setOnClickListener(null);
    recommendationMoreView = null;
  }
}
