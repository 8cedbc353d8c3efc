/*
 * Wires HotelSearchView's views when constructed and releases them in unbind. unbind can run only
 * once: the first call nulls target, so a second call throws IllegalStateException.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

/**
 * Binds HotelSearchView's search box and its back button, which calls onViewClicked. The back id
 * comes from the chat SDK's R, as in the view itself.
 */
public class HotelSearchView_ViewBinding implements Unbinder {
  private HotelSearchView target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are cleared.
   */
  private View backView;

  @UiThread
  public HotelSearchView_ViewBinding(HotelSearchView target) {
    // The view is its own source, so the ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public HotelSearchView_ViewBinding(final HotelSearchView target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup throws and names the field, so a
    // layout without these ids fails at construction.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", SearchView.class);
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, com.xiaoneng.xnchatui.R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // A second tap is ignored until the main thread re-enables clicks, so a double tap calls
    // onViewClicked only once.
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
    HotelSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mBack = null;

    // With the listener removed, the button no longer calls back into a target whose fields are
    // now null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
