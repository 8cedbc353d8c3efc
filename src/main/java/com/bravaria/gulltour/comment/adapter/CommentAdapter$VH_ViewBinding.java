/*
 * Binds the comment row views into a CommentAdapter.VH and later releases them. The constructor
 * looks up each view by id in the inflated row and stores it in the matching holder field. unbind
 * clears the binding and sets every field to null, and it may be called only once per binding.
 */
package com.bravaria.gulltour.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.google.android.flexbox.FlexboxLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.comment.widget.ExpandableTextView;

public class CommentAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, so a null value means the binding
   * has already been cleared.
   */
  private CommentAdapter.VH target;

  @UiThread
  public CommentAdapter$VH_ViewBinding(CommentAdapter.VH target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field name if the id is missing
    // from the layout or the view has another type, so a layout change shows up when the row is
    // created.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", ExpandableTextView.class);
    target.productCommentPortrait = Utils.findRequiredViewAsType(source, R.id.productCommentPortrait, "field 'productCommentPortrait'", ImageView.class);
    target.productCommentScore = Utils.findRequiredViewAsType(source, R.id.productCommentScore, "field 'productCommentScore'", RatingBar.class);
    target.productCommentName = Utils.findRequiredViewAsType(source, R.id.productCommentName, "field 'productCommentName'", TextView.class);
    target.productCommentDate = Utils.findRequiredViewAsType(source, R.id.productCommentDate, "field 'productCommentDate'", TextView.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", FlexboxLayout.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.useful = Utils.findRequiredViewAsType(source, R.id.useful, "field 'useful'", CheckedTextView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", LinearLayout.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replayLayout, "field 'replayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.VH target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row's views.
    target.expandableText = null;
    target.productCommentPortrait = null;
    target.productCommentScore = null;
    target.productCommentName = null;
    target.productCommentDate = null;
    target.pictureLayout = null;
    target.reply = null;
    target.useful = null;
    target.optionLayout = null;
    target.replayLayout = null;
  }
}
