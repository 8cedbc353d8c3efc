/*
 * Fills the fragment's toolbar and three platform state labels from fm_relationship and routes
 * clicks on the qq, wechat and weibo rows to onViewClicked. onViewClicked picks the platform by
 * view id. The row views are kept only so that unbind() can clear their listeners; the state
 * labels get no listener.
 */
package com.bravaria.gulltour.member.ui;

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
 * Binds RelationshipFragment's toolbar and platform states and sends clicks on the three platform
 * rows to onViewClicked. unbind() reverses both.
 */
public class RelationshipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a second call then throws instead of clearing twice.
   */
  private RelationshipFragment target;

  private View qqView;
  private View wechatView;
  private View weiboView;

  @UiThread
  public RelationshipFragment_ViewBinding(final RelationshipFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field, at bind
    // time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
    target.mQqState = Utils.findRequiredViewAsType(source, R.id.qqState, "field 'mQqState'", TextView.class);
    target.mWechatState = Utils.findRequiredViewAsType(source, R.id.wechatState, "field 'mWechatState'", TextView.class);
    target.mWeiboState = Utils.findRequiredViewAsType(source, R.id.weiboState, "field 'mWeiboState'", TextView.class);
    // The rows have no fragment field. onViewClicked maps the row id to "qq", "wechat" or "weibo".
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    qqView = view;
    // Debouncing keeps a double tap from calling onViewClicked twice, which could ask to unbind
    // one platform twice before the profile reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onViewClicked'");
    weiboView = view;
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
    RelationshipFragment target = this.target;
    // A repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means a late update() call would throw. The fragment unregisters from
    // events before unbinding to avoid that.
    target.mToolBar = null;
    target.mQqState = null;
    target.mWechatState = null;
    target.mWeiboState = null;

    // Removing the listeners releases their captured reference to the fragment.
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
