/*
 * Connects a ProductGuideView to its three tab buttons and its map image. Each view is found by
 * id, cast, stored in its matching field of the target, and given a listener that forwards events
 * to the target's handlers. unbind clears the fields and detaches every listener, and it may run
 * only once per binding. Each quoted string names both the field and the method for that view, so
 * a lookup or cast failure can say which binding broke.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ProductGuideView_ViewBinding implements Unbinder {
  private ProductGuideView target;

  /**
   * Each of the four bound views is kept here so that unbind can detach its listener after the
   * target's fields have been cleared.
   */
  private View view2131756230;

  private View view2131756231;

  private View view2131756232;

  private View view2131756229;

  @UiThread
  public ProductGuideView_ViewBinding(ProductGuideView target) {
    // Uses the view as its own source, matching setUp, which inflates the layout into the view
    // itself.
    this(target, target);
  }

  @UiThread
  public ProductGuideView_ViewBinding(final ProductGuideView target, View source) {
    this.target = target;

    View view;
    // The same view serves both a field and a handler, so it is found once with findRequiredView
    // and then cast with castView, which throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.productGuideReverse, "field 'mProductGuideReverse' and method 'onCheckChangeListener'");
    target.mProductGuideReverse = Utils.castView(view, R.id.productGuideReverse, "field 'mProductGuideReverse'", RadioButton.class);
    view2131756230 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.productGuideDetail, "field 'mProductGuideDetail' and method 'onCheckChangeListener'");
    target.mProductGuideDetail = Utils.castView(view, R.id.productGuideDetail, "field 'mProductGuideDetail'", RadioButton.class);
    view2131756231 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.productGuideConmment, "field 'mProductGuideConmment' and method 'onCheckChangeListener'");
    target.mProductGuideConmment = Utils.castView(view, R.id.productGuideConmment, "field 'mProductGuideConmment'", RadioButton.class);
    view2131756232 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    view2131756229 = view;
    // Only the map click is debounced; checked-change events from the tabs are passed on directly.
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
    ProductGuideView target = this.target;
    // Guards against a second unbind, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductGuideReverse = null;
    target.mProductGuideDetail = null;
    target.mProductGuideConmment = null;
    target.ivMap = null;

    ((CompoundButton) view2131756230).setOnCheckedChangeListener(null);
    view2131756230 = null;
    ((CompoundButton) view2131756231).setOnCheckedChangeListener(null);
    view2131756231 = null;
    ((CompoundButton) view2131756232).setOnCheckedChangeListener(null);
    view2131756232 = null;
    view2131756229.setOnClickListener(null);
    view2131756229 = null;
  }
}
