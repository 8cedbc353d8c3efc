/*
 * Binds ArticleView's mRootLayout field to the child with id root and clears it on unbind, which
 * throws if called a second time.
 */
package com.bravaria.gulltour.article.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ArticleView_ViewBinding implements Unbinder {
  private ArticleView target;

  @UiThread
  public ArticleView_ViewBinding(ArticleView target) {
    // The view serves as its own source, so the root id is searched for among the ArticleView's
    // own children.
    this(target, target);
  }

  @UiThread
  public ArticleView_ViewBinding(ArticleView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
