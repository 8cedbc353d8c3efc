/*
 * Connects an ArticleDetailFragment to its inflated layout. The constructor looks up four required
 * views into the fragment's fields and wires the label text's click to onViewClicked(). unbind()
 * drops all of them again, and a layout without one of the ids fails as soon as it is bound.
 */
package com.bravaria.gulltour.article.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds ArticleDetailFragment's four views and sends clicks on the label text to onViewClicked.
 * unbind() reverses both.
 */
public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  private View lableTextView;

  @UiThread
  public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the quoted text
    // names the field in that error. mDataView is found under R.id.dateView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    target.mLableView = Utils.findRequiredViewAsType(source, R.id.lableView, "field 'mLableView'", RecyclerView.class);
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'mDataView'", RecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'mTipView'", ImageView.class);
    // The label text gets no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lableText, "method 'onViewClicked'");
    lableTextView = view;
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
    ArticleDetailFragment target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLableView = null;
    target.mDataView = null;
    target.mTipView = null;

    lableTextView.setOnClickListener(null);
    lableTextView = null;
  }
}
