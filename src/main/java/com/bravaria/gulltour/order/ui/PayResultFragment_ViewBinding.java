/*
 * Finds the pay result screen's views in source, stores them in the fragment's fields, and sends
 * clicks on the three action texts to the fragment's single onViewClicked, which must tell them
 * apart by the View it receives. Every lookup is required, so the constructor fails when an id is
 * missing from source or has another view type. unbind undoes this once: it clears the fragment's
 * fields, then removes the listeners through the views kept in this object.
 */
package com.bravaria.gulltour.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds PayResultFragment. shopping, viewOrder and payAgain all route to onViewClicked(View).
 */
public class PayResultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as used up, so
   * a second unbind throws.
   */
  private PayResultFragment target;

  /**
   * The clickable views are kept here because unbind nulls the fragment's fields before it removes
   * the listeners.
   */
  private View mShoppingView;

  private View mViewOrderView;

  private View mPayAgainView;

  @UiThread
  public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when R.id.result is absent or is not an ImageView; the quoted
    // text names the field in that error.
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", ImageView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'mResultText'", TextView.class);
    // Looked up once as a plain View so that the same object gets both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.shopping, "field 'mShopping' and method 'onViewClicked'");
    target.mShopping = Utils.castView(view, R.id.shopping, "field 'mShopping'", TextView.class);
    mShoppingView = view;
    // DebouncingOnClickListener passes only the first of several quick taps on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewOrder, "field 'mViewOrder' and method 'onViewClicked'");
    target.mViewOrder = Utils.castView(view, R.id.viewOrder, "field 'mViewOrder'", TextView.class);
    mViewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payAgain, "field 'mPayAgain' and method 'onViewClicked'");
    target.mPayAgain = Utils.castView(view, R.id.payAgain, "field 'mPayAgain'", TextView.class);
    mPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultFragment target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResult = null;
    target.mResultText = null;
    target.mShopping = null;
    target.mViewOrder = null;
    target.mPayAgain = null;
    target.mToolBar = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment, from views
    // that may outlive it.
    mShoppingView.setOnClickListener(null);
    mShoppingView = null;
    mViewOrderView.setOnClickListener(null);
    mViewOrderView = null;
    mPayAgainView.setOnClickListener(null);
    mPayAgainView = null;
  }
}
