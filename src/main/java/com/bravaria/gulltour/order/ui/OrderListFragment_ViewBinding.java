/*
 * Connects an OrderListFragment to its layout. The toolbar, the order-input text view and the
 * XRecyclerView list are looked up by ID into the fragment's fields, and clicks on the order input
 * call the fragment's no-argument onViewClicked. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.bravaria.gulltour.order.ui;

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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View view2131755553;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    view = Utils.findRequiredView(source, R.id.orderInput, "field 'mOrderInput' and method 'onViewClicked'");
    target.mOrderInput = Utils.castView(view, R.id.orderInput, "field 'mOrderInput'", TextView.class);
    // Held only so unbind can detach the click listener from the order input.
    view2131755553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because this binding has only one clickable view.
        target.onViewClicked();
      }
    });
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'mOrderList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mOrderInput = null;
    target.mOrderList = null;

    view2131755553.setOnClickListener(null);
    view2131755553 = null;
  }
}
