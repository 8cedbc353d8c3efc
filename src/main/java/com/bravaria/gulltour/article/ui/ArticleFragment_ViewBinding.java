/*
 * Connects an ArticleFragment to its layout: the constructor looks up five views in the given
 * source view and stores them in the fragment's fields, and unbind() clears those fields again.
 * The binding holds the fragment only until unbind() drops it, so each binding is created once and
 * unbound once.
 */
package com.bravaria.gulltour.article.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.article.widget.ArticleView;
import com.bravaria.share.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted string names the field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.name, "field 'mName'", TextView.class);
    target.mArticleView = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.articleView, "field 'mArticleView'", ArticleView.class);
    target.mDataView = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.dateView, "field 'mDataView'", XRecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.toolbar, "field 'mToolBar'", TourToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mArticleView = null;
    target.mDataView = null;
    target.mToolBar = null;
  }
}
