/*
 * Fills and clears CommentBarView's three text fields for ButterKnife. The constructor looks each
 * id up under the source view. unbind nulls the fields and drops the target, so a second unbind
 * throws.
 */
package com.bravaria.gulltour.comment.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class CommentBarView_ViewBinding implements Unbinder {
  private CommentBarView target;

  @UiThread
  public CommentBarView_ViewBinding(CommentBarView target) {
    // A CommentBarView is itself a View, so it doubles as the source the ids are searched under.
    this(target, target);
  }

  @UiThread
  public CommentBarView_ViewBinding(CommentBarView target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view found is not a TextView.
    target.mProductCommentScore = Utils.findRequiredViewAsType(source, R.id.productCommentScore, "field 'mProductCommentScore'", TextView.class);
    target.mProductCommentRecommned = Utils.findRequiredViewAsType(source, R.id.productCommentRecommned, "field 'mProductCommentRecommned'", TextView.class);
    target.mProductCommentSize = Utils.findRequiredViewAsType(source, R.id.productCommentSize, "field 'mProductCommentSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductCommentScore = null;
    target.mProductCommentRecommned = null;
    target.mProductCommentSize = null;
  }
}
