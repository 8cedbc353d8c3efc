/*
 * Binds the eight option TextViews of CommentTypeFloat's ViewHolder. ButterKnife.bind(this, view)
 * in that holder reaches this class, whose constructor looks each id up under the popup view.
 * unbind nulls them all and drops the target.
 */
package com.bravaria.gulltour.comment.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class CommentTypeFloat$ViewHolder_ViewBinding implements Unbinder {
  private CommentTypeFloat.ViewHolder target;

  @UiThread
  public CommentTypeFloat$ViewHolder_ViewBinding(CommentTypeFloat.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from the layout or the view
    // found is not a TextView.
    target.allType = Utils.findRequiredViewAsType(source, R.id.allType, "field 'allType'", TextView.class);
    target.playWithFriend = Utils.findRequiredViewAsType(source, R.id.playWithFriend, "field 'playWithFriend'", TextView.class);
    target.businessTravel = Utils.findRequiredViewAsType(source, R.id.businessTravel, "field 'businessTravel'", TextView.class);
    target.loversTravel = Utils.findRequiredViewAsType(source, R.id.loversTravel, "field 'loversTravel'", TextView.class);
    target.familyTravel = Utils.findRequiredViewAsType(source, R.id.familyTravel, "field 'familyTravel'", TextView.class);
    target.aloneTravel = Utils.findRequiredViewAsType(source, R.id.aloneTravel, "field 'aloneTravel'", TextView.class);
    target.generations = Utils.findRequiredViewAsType(source, R.id.generations, "field 'generations'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTypeFloat.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allType = null;
    target.playWithFriend = null;
    target.businessTravel = null;
    target.loversTravel = null;
    target.familyTravel = null;
    target.aloneTravel = null;
    target.generations = null;
    target.other = null;
  }
}
