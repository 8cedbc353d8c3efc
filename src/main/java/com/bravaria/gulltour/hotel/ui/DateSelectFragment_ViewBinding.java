/*
 * Sets two fields of the fragment from the root view the caller passes. It keeps the fragment
 * until unbind, which nulls those fields so the fragment holds no views afterwards.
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
 * Binds DateSelectFragment's toolbar and month list from fm_select_date.
 */
public class DateSelectFragment_ViewBinding implements Unbinder {
  private DateSelectFragment target;

  @UiThread
  public DateSelectFragment_ViewBinding(DateSelectFragment target, View source) {
    // The fragment is stored before the lookups so that unbind can reach it. If a lookup throws,
    // the constructor fails and no binding is returned.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    target.mDateRecycler = Utils.findRequiredViewAsType(source, R.id.dateRecycler, "field 'mDateRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDateRecycler = null;
  }
}
