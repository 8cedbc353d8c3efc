/*
 * Connects a CommentOnFragment to its inflated form. The constructor fills fifteen view fields and
 * attaches click listeners to ten views. Each listener passes the clicked view to the single
 * onViewClicked(View), which has to tell them apart by that view. unbind() nulls the fields and
 * detaches every listener, and a second call throws.
 */
package com.bravaria.gulltour.comment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.google.android.flexbox.FlexboxLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds CommentOnFragment's form views and sends clicks on the satisfaction row, the seven travel
 * types, the anonymous box and the publish button to onViewClicked. unbind() reverses both.
 */
public class CommentOnFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as released.
   */
  private CommentOnFragment target;

  /**
   * Each clickable view is held here, apart from the fragment's fields, so unbind can still remove
   * its listener after those fields are nulled. commentLayout has no field at all.
   */
  private View commentLayoutView;
  private View typeFriendView;
  private View typeBusinessView;
  private View typeLoversView;
  private View typeFamilyView;
  private View typeAloneView;
  private View typeGenerationsView;
  private View typeOtherView;
  private View anonymousView;
  private View publishView;

  @UiThread
  public CommentOnFragment_ViewBinding(final CommentOnFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a view of another class throws, and the quoted
    // text names the field in the message. mComemnt and mContentInput get no listener.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mCommentRating = Utils.findRequiredViewAsType(source, R.id.commentRating, "field 'mCommentRating'", RatingBar.class);
    target.mCommentScore = Utils.findRequiredViewAsType(source, R.id.commentScore, "field 'mCommentScore'", TextView.class);
    target.mComemnt = Utils.findRequiredViewAsType(source, R.id.comemnt, "field 'mComemnt'", CheckedTextView.class);
    target.mContentInput = Utils.findRequiredViewAsType(source, R.id.contentInput, "field 'mContentInput'", ClearEditText.class);
    // The view is fetched untyped first so that the same object can fill the typed field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.typeFriend, "field 'mTypeFriend' and method 'onViewClicked'");
    target.mTypeFriend = Utils.castView(view, R.id.typeFriend, "field 'mTypeFriend'", CheckedTextView.class);
    typeFriendView = view;
    // The debouncing listener drops clicks that arrive before its re-enable has run on the main
    // thread. The flag is shared by all such listeners, so a tap on another bound view in that
    // moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the only hint onViewClicked gets of which control fired.
        target.onViewClicked(p0);
      }
    });
    // The other six travel types repeat the same three steps as typeFriend: lookup, cast into the
    // field, and listener.
    view = Utils.findRequiredView(source, R.id.typeBusiness, "field 'mTypeBusiness' and method 'onViewClicked'");
    target.mTypeBusiness = Utils.castView(view, R.id.typeBusiness, "field 'mTypeBusiness'", CheckedTextView.class);
    typeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLovers, "field 'mTypeLovers' and method 'onViewClicked'");
    target.mTypeLovers = Utils.castView(view, R.id.typeLovers, "field 'mTypeLovers'", CheckedTextView.class);
    typeLoversView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeFamily, "field 'mTypeFamily' and method 'onViewClicked'");
    target.mTypeFamily = Utils.castView(view, R.id.typeFamily, "field 'mTypeFamily'", CheckedTextView.class);
    typeFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeAlone, "field 'mTypeAlone' and method 'onViewClicked'");
    target.mTypeAlone = Utils.castView(view, R.id.typeAlone, "field 'mTypeAlone'", CheckedTextView.class);
    typeAloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeGenerations, "field 'mTypeGenerations' and method 'onViewClicked'");
    target.mTypeGenerations = Utils.castView(view, R.id.typeGenerations, "field 'mTypeGenerations'", CheckedTextView.class);
    typeGenerationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeOther, "field 'mTypeOther' and method 'onViewClicked'");
    target.mTypeOther = Utils.castView(view, R.id.typeOther, "field 'mTypeOther'", CheckedTextView.class);
    typeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mImgLayout is bound without a listener.
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'mImgLayout'", FlexboxLayout.class);
    // The order of lookups only decides which missing id is reported first; publish and anonymous
    // come after the image layout.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'onViewClicked'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous, "field 'mAnonymous' and method 'onViewClicked'");
    target.mAnonymous = Utils.castView(view, R.id.anonymous, "field 'mAnonymous'", CheckedTextView.class);
    anonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The satisfaction row is only wired for clicks and gets no field in the fragment.
    view = Utils.findRequiredView(source, R.id.commentLayout, "method 'onViewClicked'");
    commentLayoutView = view;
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
    CommentOnFragment target = this.target;
    // Throws on a second call instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, so the fragment holds no views after unbind.
    target.mToolBar = null;
    target.mCommentRating = null;
    target.mCommentScore = null;
    target.mComemnt = null;
    target.mContentInput = null;
    target.mTypeFriend = null;
    target.mTypeBusiness = null;
    target.mTypeLovers = null;
    target.mTypeFamily = null;
    target.mTypeAlone = null;
    target.mTypeGenerations = null;
    target.mTypeOther = null;
    target.mImgLayout = null;
    target.mPublish = null;
    target.mAnonymous = null;

    // Listeners are removed in another order than they were added; each view is handled on its
    // own, so the order has no effect.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    typeFriendView.setOnClickListener(null);
    typeFriendView = null;
    typeBusinessView.setOnClickListener(null);
    typeBusinessView = null;
    typeLoversView.setOnClickListener(null);
    typeLoversView = null;
    typeFamilyView.setOnClickListener(null);
    typeFamilyView = null;
    typeAloneView.setOnClickListener(null);
    typeAloneView = null;
    typeGenerationsView.setOnClickListener(null);
    typeGenerationsView = null;
    typeOtherView.setOnClickListener(null);
    typeOtherView = null;
    anonymousView.setOnClickListener(null);
    anonymousView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
