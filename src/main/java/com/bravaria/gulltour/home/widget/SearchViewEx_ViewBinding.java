/*
 * Binds SearchViewEx's back ImageView and its SearchView, and wires a debounced click on the back
 * view to onViewClicked. The back view is kept in a field so that unbind can detach its click
 * listener as well as null the fields. unbind may run only once.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class SearchViewEx_ViewBinding implements Unbinder {
  private SearchViewEx target;

  private View view2131755701;

  @UiThread
  public SearchViewEx_ViewBinding(SearchViewEx target) {
    this(target, target);
  }

  @UiThread
  public SearchViewEx_ViewBinding(final SearchViewEx target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and serves both as the mBack field and as the click source, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131755701 = view;
    // DebouncingOnClickListener drops repeat clicks until the current one has been handled, so
    // rapid taps on back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSearch = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.search, "field 'mSearch'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSearch = null;

    // Removing the listener releases the anonymous listener's captured reference to target.
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
  }
}
