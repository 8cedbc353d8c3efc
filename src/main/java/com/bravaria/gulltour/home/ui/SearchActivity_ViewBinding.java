/*
 * Holds the activity from construction until unbind. Unbind nulls the three view fields and the
 * held reference, and any later unbind call throws.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.home.widget.SearchViewEx;
import com.google.android.flexbox.FlexboxLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds SearchActivity's type chips row, search bar and result list.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the decor view, so every id must be in the activity's current layout. A
    // missing one throws from the constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchType = Utils.findRequiredViewAsType(source, R.id.searchType, "field 'mSearchType'", FlexboxLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchViewEx.class);
    // The typed lookup accepts only an XRecyclerView or a subclass of it under dataView. Any other
    // view class throws.
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'mDataView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchType = null;
    target.mSearchView = null;
    target.mDataView = null;
  }
}
