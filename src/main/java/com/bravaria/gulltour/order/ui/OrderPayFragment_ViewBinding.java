/*
 * Connects an OrderPayFragment to its layout. Each view is looked up by ID, type-checked and
 * stored in the matching fragment field. The expand text and the reverse view both forward their
 * clicks to onViewClicked(View). unbind clears the fields and both listeners, and it throws on a
 * second call.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class OrderPayFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to reject a repeated call.
   */
  private OrderPayFragment target;

  /**
   * This field and view2131755533 hold the clickable views so that unbind can take their listeners
   * off.
   */
  private View view2131755559;

  private View view2131755533;

  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from source or the view has another type, so the
    // layout must contain every one of these views.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mOrderCode = Utils.findRequiredViewAsType(source, R.id.orderCode, "field 'mOrderCode'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.orderDesc, "field 'mOrderDesc'", TextView.class);
    target.mOrderDetail = Utils.findRequiredViewAsType(source, R.id.orderDetail, "field 'mOrderDetail'", TextView.class);
    target.mOrderDetailLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailLayout, "field 'mOrderDetailLayout'", LinearLayout.class);
    // The description names both the field and the handler, so an error for a missing expandText
    // view points to both.
    view = Utils.findRequiredView(source, R.id.expandText, "field 'mExpandText' and method 'onViewClicked'");
    target.mExpandText = Utils.castView(view, R.id.expandText, "field 'mExpandText'", TextView.class);
    view2131755559 = view;
    // Passing the view on lets onViewClicked branch on R.id.expandText or R.id.reverse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAlipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'mAlipay'", CheckedTextView.class);
    target.mPayOnline = Utils.findRequiredViewAsType(source, R.id.payOnline, "field 'mPayOnline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'onViewClicked'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", TextView.class);
    view2131755533 = view;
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
    OrderPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mOrderCode = null;
    target.mOrderDesc = null;
    target.mOrderDetail = null;
    target.mOrderDetailLayout = null;
    target.mExpandText = null;
    target.mAlipay = null;
    target.mPayOnline = null;
    target.mReverse = null;

    // Removing the listeners drops the fragment reference they hold through the captured target.
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755533.setOnClickListener(null);
    view2131755533 = null;
  }
}
