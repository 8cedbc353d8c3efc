/*
 * Connects ProductListFragment's bound fields to views in the given layout and routes clicks on
 * the three filter tabs to onViewClicked. The constructor looks up each view by id and fails if
 * one is absent or of the wrong type. It keeps the three tab views so that unbind can detach their
 * listeners. unbind clears every bound field and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.bravaria.gulltour.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.widget.GeneralizeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View rlpositionView;
  private View rlcategoryView;
  private View rlsequencingView;

  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mProducts = Utils.findRequiredViewAsType(source, R.id.products, "field 'mProducts'", XRecyclerView.class);
    target.mGeneralizeView = Utils.findRequiredViewAsType(source, R.id.productGeneralView, "field 'mGeneralizeView'", GeneralizeView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", TextView.class);
    target.mSequencing = Utils.findRequiredViewAsType(source, R.id.sequencing, "field 'mSequencing'", TextView.class);
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.appToolbar, "field 'appToolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.rlposition, "field 'rlposition' and method 'onViewClicked'");
    target.rlposition = Utils.castView(view, R.id.rlposition, "field 'rlposition'", RelativeLayout.class);
    rlpositionView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlcategory, "field 'rlcategory' and method 'onViewClicked'");
    target.rlcategory = Utils.castView(view, R.id.rlcategory, "field 'rlcategory'", RelativeLayout.class);
    rlcategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlsequencing, "field 'rlsequencing' and method 'onViewClicked'");
    target.rlsequencing = Utils.castView(view, R.id.rlsequencing, "field 'rlsequencing'", RelativeLayout.class);
    rlsequencingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails at the check above.
    this.target = null;

    target.mToolBar = null;
    target.mProducts = null;
    target.mGeneralizeView = null;
    target.mCoordinatorLayout = null;
    target.mPosition = null;
    target.mCategory = null;
    target.mSequencing = null;
    target.appToolbar = null;
    target.appBarLayout = null;
    target.rlposition = null;
    target.rlcategory = null;
    target.rlsequencing = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    rlpositionView.setOnClickListener(null);
    rlpositionView = null;
    rlcategoryView.setOnClickListener(null);
    rlcategoryView = null;
    rlsequencingView.setOnClickListener(null);
    rlsequencingView = null;
  }
}
