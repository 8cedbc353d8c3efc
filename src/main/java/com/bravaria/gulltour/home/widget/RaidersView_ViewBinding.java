/*
 * Connects RaidersView's title, background and root layout fields to views found by id, and routes
 * taps on the raiderMore view to onViewClicked. A missing id or a view of the wrong type makes the
 * lookup throw. The tapped view is kept in raiderMoreView so that unbind can detach its listener.
 * unbind then nulls the three fields, and a second call throws IllegalStateException.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class RaidersView_ViewBinding implements Unbinder {
  private RaidersView target;

  private View raiderMoreView;

  @UiThread
  public RaidersView_ViewBinding(RaidersView target) {
    this(target, target);
  }

  @UiThread
  public RaidersView_ViewBinding(final RaidersView target, View source) {
    this.target = target;

    target.mRaiderTitle = Utils.findRequiredViewAsType(source, R.id.raiderTitle, "field 'mRaiderTitle'", TextView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, android.support.constraint.R.id.parent, "field 'mRootLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.raiderMore, "method 'onViewClicked'");
    raiderMoreView = view;
    // ButterKnife's debouncing listener ignores taps that follow the first one in quick
    // succession.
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
    RaidersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRaiderTitle = null;
    target.mBackground = null;
    target.mRootLayout = null;

    raiderMoreView.setOnClickListener(null);
    raiderMoreView = null;
  }
}
