/*
 * Fills ImageFragemnt's two view fields from a layout tree, and unbind nulls them again. Both
 * lookups are required, so if a view is missing or has the wrong type, the constructor throws.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds ImageFragemnt's image grid and toolbar from fm_images.
 */
public class ImageFragemnt_ViewBinding implements Unbinder {
  private ImageFragemnt target;

  @UiThread
  public ImageFragemnt_ViewBinding(ImageFragemnt target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when the id is absent or the view
    // is not a RecyclerView.
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'mDateView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragemnt target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateView = null;
    target.mToolbar = null;
  }
}
