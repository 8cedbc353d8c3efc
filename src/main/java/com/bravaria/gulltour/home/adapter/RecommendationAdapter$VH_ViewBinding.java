/*
 * Connects each field of the recommendation row holder to its view in the item layout, and
 * disconnects them on unbind. The constructor assigns all eight fields from source by id, each
 * with the expected view class. unbind sets them and this object's reference to the holder to
 * null, so any repeated call is rejected.
 */
package com.bravaria.gulltour.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.hedgehog.ratingbar.RatingBar;

public class RecommendationAdapter$VH_ViewBinding implements Unbinder {
  private RecommendationAdapter.VH target;

  @UiThread
  public RecommendationAdapter$VH_ViewBinding(RecommendationAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source and names the field in the message. The
    // class argument gives the field's type: ImageView, TextView or RatingBar.
    target.recommendationImg = Utils.findRequiredViewAsType(source, R.id.recommendationImg, "field 'recommendationImg'", ImageView.class);
    target.recommendationPrice = Utils.findRequiredViewAsType(source, R.id.recommendationPrice, "field 'recommendationPrice'", TextView.class);
    target.recommendationOriginalPrice = Utils.findRequiredViewAsType(source, R.id.recommendationOriginalPrice, "field 'recommendationOriginalPrice'", TextView.class);
    target.recommendationTitle = Utils.findRequiredViewAsType(source, R.id.recommendationTitle, "field 'recommendationTitle'", TextView.class);
    target.recommendationLocation = Utils.findRequiredViewAsType(source, R.id.recommendationLocation, "field 'recommendationLocation'", TextView.class);
    target.recommendationSell = Utils.findRequiredViewAsType(source, R.id.recommendationSell, "field 'recommendationSell'", TextView.class);
    target.recommendationScore = Utils.findRequiredViewAsType(source, R.id.recommendationScore, "field 'recommendationScore'", RatingBar.class);
    target.recommendationScoreText = Utils.findRequiredViewAsType(source, R.id.recommendationScoreText, "field 'recommendationScoreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.recommendationImg = null;
    target.recommendationPrice = null;
    target.recommendationOriginalPrice = null;
    target.recommendationTitle = null;
    target.recommendationLocation = null;
    target.recommendationSell = null;
    target.recommendationScore = null;
    target.recommendationScoreText = null;
  }
}
