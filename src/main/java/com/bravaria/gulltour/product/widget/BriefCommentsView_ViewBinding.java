/*
 * Connects BriefCommentsView's bound fields to views found under a source view and routes taps on
 * the more link to onViewClicked. The constructor fills the three fields and fails if a required
 * id is absent or has the wrong type. unbind reverses this once.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.comment.widget.CommentBarView;

public class BriefCommentsView_ViewBinding implements Unbinder {
  private BriefCommentsView target;

  private View view2131756212;

  @UiThread
  public BriefCommentsView_ViewBinding(BriefCommentsView target) {
    // The widget serves as its own view source.
    this(target, target);
  }

  @UiThread
  public BriefCommentsView_ViewBinding(final BriefCommentsView target, View source) {
    this.target = target;

    View view;
    target.mCommentBarView = Utils.findRequiredViewAsType(source, R.id.commentBar, "field 'mCommentBarView'", CommentBarView.class);
    target.mProductCommentRecycler = Utils.findRequiredViewAsType(source, R.id.productCommentRecycler, "field 'mProductCommentRecycler'", RecyclerView.class);
    // The more link is both a field and a click target, so it is looked up once and kept in
    // view2131756212 for unbind.
    view = Utils.findRequiredView(source, R.id.productCommentMore, "field 'mProductCommentMore' and method 'onViewClicked'");
    target.mProductCommentMore = Utils.castView(view, R.id.productCommentMore, "field 'mProductCommentMore'", TextView.class);
    view2131756212 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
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
    BriefCommentsView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentBarView = null;
    target.mProductCommentRecycler = null;
    target.mProductCommentMore = null;

    // Detaches the click listener so the view no longer calls into the widget.
    view2131756212.setOnClickListener(null);
    view2131756212 = null;
  }
}
