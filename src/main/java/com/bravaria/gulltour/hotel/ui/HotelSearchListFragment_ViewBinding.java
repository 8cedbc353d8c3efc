/*
 * Connects HotelSearchListFragment to its inflated layout: the constructor finds each required
 * view by id, stores it in the fragment's field and routes six clickable views to onViewClicked. A
 * missing view or one of the wrong type makes the lookup throw, so the layout must contain all
 * twelve ids. unbind reverses all of this and may run only once.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;

/*
 * 酒店查询列表
 */

public class HotelSearchListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private HotelSearchListFragment target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View llkeywordView;
  private View tvhotelSortingView;
  private View tvhotelPositionView;
  private View tvhotelScreenView;
  private View tvToTopView;
  private View llCheckinoutDateView;

  /**
   * Must run on the UI thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public HotelSearchListFragment_ViewBinding(final HotelSearchListFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    target.hotelSearch = Utils.findRequiredViewAsType(source, R.id.hotel_search, "field 'hotelSearch'", XRecyclerView.class);
    target.searchlistCheckin = Utils.findRequiredViewAsType(source, R.id.searchlist_checkin, "field 'searchlistCheckin'", TextView.class);
    target.searchlistCheckout = Utils.findRequiredViewAsType(source, R.id.searchlist_checkout, "field 'searchlistCheckout'", TextView.class);
    target.etkeyword = Utils.findRequiredViewAsType(source, R.id.etkeyword, "field 'etkeyword'", TextView.class);
    // The view is first fetched as a plain View so the same object can be cast for the field and
    // also keep the click listener.
    view = Utils.findRequiredView(source, R.id.llkeyword, "field 'llkeyword' and method 'onViewClicked'");
    target.llkeyword = Utils.castView(view, R.id.llkeyword, "field 'llkeyword'", LinearLayout.class);
    llkeywordView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvhotel_sorting, "field 'tvhotelSorting' and method 'onViewClicked'");
    target.tvhotelSorting = Utils.castView(view, R.id.tvhotel_sorting, "field 'tvhotelSorting'", TextView.class);
    tvhotelSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvhotel_position, "field 'tvhotelPosition' and method 'onViewClicked'");
    target.tvhotelPosition = Utils.castView(view, R.id.tvhotel_position, "field 'tvhotelPosition'", TextView.class);
    tvhotelPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvhotel_screen, "field 'tvhotelScreen' and method 'onViewClicked'");
    target.tvhotelScreen = Utils.castView(view, R.id.tvhotel_screen, "field 'tvhotelScreen'", TextView.class);
    tvhotelScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_goTop, "field 'tvToTop' and method 'onViewClicked'");
    target.tvToTop = Utils.castView(view, R.id.tv_goTop, "field 'tvToTop'", FloatingActionButton.class);
    tvToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_checkinout_date, "field 'llCheckinoutDate' and method 'onViewClicked'");
    target.llCheckinoutDate = Utils.castView(view, R.id.ll_checkinout_date, "field 'llCheckinoutDate'", LinearLayout.class);
    llCheckinoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // llSortView is bound without a click handler because it is not listed in onViewClicked.
    target.llSortView = Utils.findRequiredViewAsType(source, R.id.ll_sort_view, "field 'llSortView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.hotelSearch = null;
    target.searchlistCheckin = null;
    target.searchlistCheckout = null;
    target.etkeyword = null;
    target.llkeyword = null;
    target.tvhotelSorting = null;
    target.tvhotelPosition = null;
    target.tvhotelScreen = null;
    target.tvToTop = null;
    target.llCheckinoutDate = null;
    target.llSortView = null;

    llkeywordView.setOnClickListener(null);
    llkeywordView = null;
    tvhotelSortingView.setOnClickListener(null);
    tvhotelSortingView = null;
    tvhotelPositionView.setOnClickListener(null);
    tvhotelPositionView = null;
    tvhotelScreenView.setOnClickListener(null);
    tvhotelScreenView = null;
    tvToTopView.setOnClickListener(null);
    tvToTopView = null;
    llCheckinoutDateView.setOnClickListener(null);
    llCheckinoutDateView = null;
  }
}
