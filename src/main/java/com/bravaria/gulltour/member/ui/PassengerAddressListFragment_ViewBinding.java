/*
 * Finds the fragment's toolbar, header and list views by required id and assigns them to its
 * fields. Header clicks are routed to onViewClicked through ButterKnife's
 * DebouncingOnClickListener. unbind clears the fields and removes that listener, and a second
 * unbind throws.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PassengerAddressListFragment_ViewBinding implements Unbinder {
  private PassengerAddressListFragment target;

  /**
   * Kept only so unbind can detach the click listener after the field on the fragment has been
   * cleared.
   */
  private View headerView;

  @UiThread
  public PassengerAddressListFragment_ViewBinding(final PassengerAddressListFragment target,
      View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    // Looked up as a plain View first, so the same view can be cast for the field and also given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.header, "field 'mHeader' and method 'onViewClicked'");
    target.mHeader = Utils.castView(view, R.id.header, "field 'mHeader'", TextView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAddressListFragment target = this.target;
    // Target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mHeader = null;
    target.mRecyclerView = null;

    // Removes the listener, which holds the fragment, so the view no longer refers to it.
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
