/*
 * Wires a CommentTypeView to its own child views. Four lookups fill mAll, mAllType, mRecommend and
 * mPicture, and each attaches a listener that passes the clicked view to onViewClicked(View).
 * unbind() nulls the four fields and removes the four listeners, and it can run only once.
 */
package com.bravaria.gulltour.comment.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.library.R;

/**
 * Binds CommentTypeView's three tabs and its type label, and sends clicks on all four to
 * onViewClicked. unbind() reverses both.
 */
public class CommentTypeView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CommentTypeView target;

  private View allView;
  private View allTypeView;
  private View recommendView;
  private View pictureView;

  @UiThread
  public CommentTypeView_ViewBinding(CommentTypeView target) {
    // The widget binds to itself, so it is both target and source.
    this(target, target);
  }

  @UiThread
  public CommentTypeView_ViewBinding(final CommentTypeView target, View source) {
    this.target = target;

    View view;
    // R.id.all resolves through the imported library R class, while allType, recommend and picture
    // use the app's global R. Each id must be found in the widget's own tree, or the lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onViewClicked'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", CheckedTextView.class);
    allView = view;
    // All four listeners debounce: a click that comes before the previous one's re-enable has run
    // on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.gulltour.Android.global.R.id.allType, "field 'mAllType' and method 'onViewClicked'");
    // mAllType is a plain TextView, unlike the other three CheckedTextViews; any other class at
    // that id fails the cast.
    target.mAllType = Utils.castView(view, cn.gulltour.Android.global.R.id.allType, "field 'mAllType'", TextView.class);
    allTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.gulltour.Android.global.R.id.recommend, "field 'mRecommend' and method 'onViewClicked'");
    target.mRecommend = Utils.castView(view, cn.gulltour.Android.global.R.id.recommend, "field 'mRecommend'", CheckedTextView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.gulltour.Android.global.R.id.picture, "field 'mPicture' and method 'onViewClicked'");
    target.mPicture = Utils.castView(view, cn.gulltour.Android.global.R.id.picture, "field 'mPicture'", CheckedTextView.class);
    pictureView = view;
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
    CommentTypeView target = this.target;
    // Throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAll = null;
    target.mAllType = null;
    target.mRecommend = null;
    target.mPicture = null;

    // Listeners are removed before the views are released, so the views no longer call into the
    // widget.
    allView.setOnClickListener(null);
    allView = null;
    allTypeView.setOnClickListener(null);
    allTypeView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
