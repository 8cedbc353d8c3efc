/*
 * Looks up the six views of one search result row in its inflated layout and stores them in the
 * row holder's fields, and clears those fields again on unbind. The constructor has to run before
 * the holder's fields are read, and each lookup fails at once if its view is missing from the row
 * layout.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaria.share.R;

public class SearchActivity$Adapter$VH_ViewBinding implements Unbinder {
  private SearchActivity.Adapter.VH target;

  @UiThread
  public SearchActivity$Adapter$VH_ViewBinding(SearchActivity.Adapter.VH target, View source) {
    this.target = target;

    // The title id comes from a different R class than the other five, matching the holder's own
    // annotations.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.content, "field 'content'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.type, "field 'type'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.position, "field 'position'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.price, "field 'price'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity.Adapter.VH target = this.target;
    // Unbinding twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.type = null;
    target.position = null;
    target.price = null;
    target.img = null;
  }
}
