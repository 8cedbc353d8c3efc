/*
 * Binds the four action texts of the product bottom bar: custom service, share, collect and buy.
 * Each is found as a required TextView in source and stored on the bar. Its clicks go, debounced,
 * to the bar's single onViewClicked, which must tell the four apart by the View it receives.
 * unbind runs once: it nulls the bar's fields, then takes the listeners off through the views kept
 * here.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ProductBottomBar_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ProductBottomBar target;

  /**
   * Kept apart from the bar's fields so that unbind can still reach the views after nulling those
   * fields.
   */
  private View bottomBarCustomServiceView;
  private View bottomBarShareView;
  private View bottomBarCollectView;
  private View bottomBarBuyView;

  @UiThread
  public ProductBottomBar_ViewBinding(ProductBottomBar target) {
    // The bar is both target and source, so it must already contain its child views when this
    // runs.
    this(target, target);
  }

  @UiThread
  public ProductBottomBar_ViewBinding(final ProductBottomBar target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent; the quoted text names both the field and the click
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bottomBarCustomService, "field 'mBottomBarCustomService' and method 'onViewClicked'");
    // castView throws when the found view is not a TextView.
    target.mBottomBarCustomService = Utils.castView(view, R.id.bottomBarCustomService, "field 'mBottomBarCustomService'", TextView.class);
    bottomBarCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBarShare, "field 'mBottomBarShare' and method 'onViewClicked'");
    target.mBottomBarShare = Utils.castView(view, R.id.bottomBarShare, "field 'mBottomBarShare'", TextView.class);
    bottomBarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBarCollect, "field 'mBottomBarCollect' and method 'onViewClicked'");
    target.mBottomBarCollect = Utils.castView(view, R.id.bottomBarCollect, "field 'mBottomBarCollect'", TextView.class);
    bottomBarCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBarBuy, "field 'mBottomBarBuy' and method 'onViewClicked'");
    target.mBottomBarBuy = Utils.castView(view, R.id.bottomBarBuy, "field 'mBottomBarBuy'", TextView.class);
    bottomBarBuyView = view;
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
    ProductBottomBar target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarCustomService = null;
    target.mBottomBarShare = null;
    target.mBottomBarCollect = null;
    target.mBottomBarBuy = null;

    // The listeners hold the bar, so they are removed from the views before the references are
    // dropped.
    bottomBarCustomServiceView.setOnClickListener(null);
    bottomBarCustomServiceView = null;
    bottomBarShareView.setOnClickListener(null);
    bottomBarShareView = null;
    bottomBarCollectView.setOnClickListener(null);
    bottomBarCollectView = null;
    bottomBarBuyView.setOnClickListener(null);
    bottomBarBuyView = null;
  }
}
