/*
 * Fills three fields of a HomeFragment from a view tree the caller passes in, and nulls them on
 * unbind so the fragment holds no views after that. There is no one-argument constructor here: the
 * caller has to supply the fragment's root view.
 */
package com.bravaria.gulltour.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.widget.DestinationView;
import com.bravaria.gulltour.home.widget.GeneralizeView;

/**
 * Binds HomeFragment's advert carousel, destination list and toolbar. Each lookup throws if the id
 * is absent or the view has another type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The lookups run in this order, so if one fails, the fields before it are already set.
    target.mGeneralView = Utils.findRequiredViewAsType(source, R.id.generalView, "field 'mGeneralView'", GeneralizeView.class);
    target.mDestinationView = Utils.findRequiredViewAsType(source, R.id.destinationView, "field 'mDestinationView'", DestinationView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    this.target = null;

    target.mGeneralView = null;
    target.mDestinationView = null;
    target.mToolBar = null;
  }
}
