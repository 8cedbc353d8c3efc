/*
 * Binds TourToolBar's child views to its fields and routes their clicks to onViewClicked, then
 * undoes both in unbind. The constructor looks up each id in source and casts it to the field's
 * type. For the five clickable views it also keeps a reference and sets a
 * DebouncingOnClickListener, which ignores further clicks until its posted reset runs on the main
 * thread. unbind may run only once: it clears the target, every bound field and each kept view's
 * listener.
 */
package com.bravaria.gulltour.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class TourToolBar_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private TourToolBar target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can detach its listener;
   * mCenter has no listener and so no such field.
   */
  private View view2131756047;

  private View view2131755701;

  private View view2131755702;

  private View view2131755221;

  private View view2131756048;

  @UiThread
  public TourToolBar_ViewBinding(TourToolBar target) {
    // Used when the toolbar both owns the fields and is the root searched for ids, as with
    // ButterKnife.bind(view) in TourToolBar.setUp.
    this(target, target);
  }

  @UiThread
  public TourToolBar_ViewBinding(final TourToolBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // message names the field and the method; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.frameLay, "field 'frameLay' and method 'onViewClicked'");
    target.frameLay = Utils.castView(view, R.id.frameLay, "field 'frameLay'", FrameLayout.class);
    view2131756047 = view;
    // The clicked view is passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, com.xiaoneng.xnchatui.R.id.back, "field 'mBack'", ImageView.class);
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With no click binding, the view is looked up and cast in one call and no reference is kept.
    target.mCenter = Utils.findRequiredViewAsType(source, com.just.library.R.id.center, "field 'mCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bravaria.share.R.id.title, "field 'mTitle' and method 'onViewClicked'");
    target.mTitle = Utils.castView(view, com.bravaria.share.R.id.title, "field 'mTitle'", TextView.class);
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.rightText, "field 'mRightTitle'", TextView.class);
    view2131756048 = view;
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
    TourToolBar target = this.target;
    // A second call fails here instead of reaching the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLay = null;
    target.mBack = null;
    target.mCenter = null;
    target.mSearch = null;
    target.mTitle = null;
    target.mRightTitle = null;

    view2131756047.setOnClickListener(null);
    view2131756047 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131756048.setOnClickListener(null);
    view2131756048 = null;
  }
}
