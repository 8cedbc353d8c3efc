/*
 * Wires PassengerAmountFragment to its views. The constructor looks up each required view and
 * stores it on the target. Clicks on minus, plus and the three kid slots all go to the target's
 * single onViewClicked, which receives the clicked view. The binder keeps its own references to
 * those five clickable views, so unbind can detach their listeners after it has nulled the
 * target's fields. A missing or wrongly typed view fails the constructor.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds PassengerAmountFragment's adult count, toolbar, plus/minus buttons and the three child
 * age slots from fm_passenger_amount; all five buttons call onViewClicked.
 */
public class PassengerAmountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value is what marks the binding as
   * cleared.
   */
  private PassengerAmountFragment target;

  /**
   * The five views are held here and not only on the target, because kid1 to kid3 have no single
   * field of their own and unbind nulls the target's fields first.
   */
  private View minusView;

  private View plusView;

  private View kid1View;

  private View kid2View;

  private View kid3View;

  @UiThread
  public PassengerAmountFragment_ViewBinding(final PassengerAmountFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the field assignments keep each one before it is
    // overwritten.
    View view;
    target.mAdultText = Utils.findRequiredViewAsType(source, R.id.adultText, "field 'mAdultText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onViewClicked'");
    target.mMinus = Utils.castView(view, R.id.minus, "field 'mMinus'", TextView.class);
    minusView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same method, so the target tells them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onViewClicked'");
    target.mPlus = Utils.castView(view, R.id.plus, "field 'mPlus'", TextView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kid1, "method 'onViewClicked'");
    kid1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kid2, "method 'onViewClicked'");
    kid2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kid3, "method 'onViewClicked'");
    kid3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The kid views are looked up a second time for the array, in order: mKids[0] to mKids[2] are
    // kid1 to kid3, the same objects as kid1View to kid3View.
    target.mKids = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.kid1, "field 'mKids'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.kid2, "field 'mKids'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.kid3, "field 'mKids'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAmountFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdultText = null;
    target.mToolbar = null;
    target.mMinus = null;
    target.mPlus = null;
    target.mKids = null;

    // Removing the listeners stops the views from keeping the target reachable.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    kid1View.setOnClickListener(null);
    kid1View = null;
    kid2View.setOnClickListener(null);
    kid2View = null;
    kid3View.setOnClickListener(null);
    kid3View = null;
  }
}
