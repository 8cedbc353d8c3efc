/*
 * Binds CommentFragment's four view fields to views found by id in the inflated layout and clears
 * them again on unbind. CommentFragment creates the binding through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.bravaria.gulltour.comment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.comment.widget.CommentBarView;
import com.bravaria.gulltour.comment.widget.CommentTypeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails here with the field
    // name in the error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mCommentBar = Utils.findRequiredViewAsType(source, R.id.commentBar, "field 'mCommentBar'", CommentBarView.class);
    target.mComemntType = Utils.findRequiredViewAsType(source, R.id.comemntType, "field 'mComemntType'", CommentTypeView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCommentBar = null;
    target.mComemntType = null;
    target.mComments = null;
  }
}
