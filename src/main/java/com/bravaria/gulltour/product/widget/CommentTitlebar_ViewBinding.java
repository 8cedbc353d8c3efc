/*
 * Looks up CommentTitlebar's three text views under a source view and stores them in its fields,
 * failing fast when an id is missing or has another type. unbind sets them back to null. No click
 * handlers are attached.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class CommentTitlebar_ViewBinding implements Unbinder {
  private CommentTitlebar target;

  @UiThread
  public CommentTitlebar_ViewBinding(CommentTitlebar target) {
    // The titlebar itself is the view source.
    this(target, target);
  }

  @UiThread
  public CommentTitlebar_ViewBinding(CommentTitlebar target, View source) {
    this.target = target;

    target.mCommentScores = Utils.findRequiredViewAsType(source, R.id.commentScores, "field 'mCommentScores'", TextView.class);
    target.mCommentRecommend = Utils.findRequiredViewAsType(source, R.id.commentRecommend, "field 'mCommentRecommend'", TextView.class);
    target.mCommentRecommendCount = Utils.findRequiredViewAsType(source, R.id.commentRecommendCount, "field 'mCommentRecommendCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTitlebar target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentScores = null;
    target.mCommentRecommend = null;
    target.mCommentRecommendCount = null;
  }
}
