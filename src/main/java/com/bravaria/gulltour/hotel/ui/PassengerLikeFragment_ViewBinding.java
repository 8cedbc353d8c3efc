/*
 * Wires PassengerLikeFragment to its views. Each of the five preference options is stored on the
 * target as a CheckedTextView and also routed to the target's onViewClicked, which receives the
 * clicked view; the toolbar is only stored. The binder keeps its own references to the five
 * clickable views, so that unbind, after nulling the target's fields, can still detach their
 * listeners. A missing id or a view of another type makes the constructor throw.
 */
package com.bravaria.gulltour.hotel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds PassengerLikeFragment's five room preferences, which call onViewClicked, and its toolbar
 * from fm_passenger_like.
 */
public class PassengerLikeFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it, and that null is how a repeated unbind is
   * detected.
   */
  private PassengerLikeFragment target;

  /**
   * Each of these five mirrors one target field, but unlike that field it survives the nulling of
   * the target's fields in unbind.
   */
  private View quiteView;

  private View highFloorView;

  private View honeymoonView;

  private View bigBedView;

  private View doubleBedView;

  @UiThread
  public PassengerLikeFragment_ViewBinding(final PassengerLikeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the field and method in the exception thrown when the id is
    // missing; castView then checks that the view is a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.quite, "field 'mQuite' and method 'onViewClicked'");
    target.mQuite = Utils.castView(view, R.id.quite, "field 'mQuite'", CheckedTextView.class);
    quiteView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all five options, so it must branch on the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.highFloor, "field 'mHighFloor' and method 'onViewClicked'");
    target.mHighFloor = Utils.castView(view, R.id.highFloor, "field 'mHighFloor'", CheckedTextView.class);
    highFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.honeymoon, "field 'mHoneymoon' and method 'onViewClicked'");
    target.mHoneymoon = Utils.castView(view, R.id.honeymoon, "field 'mHoneymoon'", CheckedTextView.class);
    honeymoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bigBed, "field 'mBigBed' and method 'onViewClicked'");
    target.mBigBed = Utils.castView(view, R.id.bigBed, "field 'mBigBed'", CheckedTextView.class);
    bigBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doubleBed, "field 'mDoubleBed' and method 'onViewClicked'");
    target.mDoubleBed = Utils.castView(view, R.id.doubleBed, "field 'mDoubleBed'", CheckedTextView.class);
    doubleBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar has no click binding, so it needs no listener cleanup in unbind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TourToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerLikeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views, so the fragment must not touch
    // them after unbind.
    target.mQuite = null;
    target.mHighFloor = null;
    target.mHoneymoon = null;
    target.mBigBed = null;
    target.mDoubleBed = null;
    target.mToolbar = null;

    // Removing the listeners stops the views from keeping the target reachable.
    quiteView.setOnClickListener(null);
    quiteView = null;
    highFloorView.setOnClickListener(null);
    highFloorView = null;
    honeymoonView.setOnClickListener(null);
    honeymoonView = null;
    bigBedView.setOnClickListener(null);
    bigBedView = null;
    doubleBedView.setOnClickListener(null);
    doubleBedView = null;
  }
}
