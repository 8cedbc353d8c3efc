/*
 * Binds the settings screen's tool bar, leave-group text and ctvShieldGroupMessage to
 * OutGroupActivity fields. Taps on the last two go to onViewClicked. unbind nulls the fields and
 * detaches both listeners.
 */
package com.bravaria.gulltour.group.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

public class OutGroupActivity_ViewBinding implements Unbinder {
  private OutGroupActivity target;

  private View tvOutGroupView;

  private View ctvShieldGroupMessageView;

  @UiThread
  public OutGroupActivity_ViewBinding(OutGroupActivity target) {
    // Searches the window's decor view, so it must run after the layout has been set; otherwise
    // the required views are missing and it throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutGroupActivity_ViewBinding(final OutGroupActivity target, View source) {
    this.target = target;

    View view;
    // The tool bar is only stored; it gets no click listener here.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_out_group, "field 'tvOutGroup' and method 'onViewClicked'");
    target.tvOutGroup = Utils.castView(view, R.id.tv_out_group, "field 'tvOutGroup'", TextView.class);
    tvOutGroupView = view;
    // Debounced, so the first of quickly repeated taps is the only one delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views reach onViewClicked with the tapped view as argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_shield_group_message, "field 'ctvShieldGroupMessage' and method 'onViewClicked'");
    target.ctvShieldGroupMessage = Utils.castView(view, R.id.ctv_shield_group_message, "field 'ctvShieldGroupMessage'", CheckedTextView.class);
    ctvShieldGroupMessageView = view;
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
    OutGroupActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvOutGroup = null;
    target.ctvShieldGroupMessage = null;

    // The saved view references are used because the target's fields were nulled just above.
    tvOutGroupView.setOnClickListener(null);
    tvOutGroupView = null;
    ctvShieldGroupMessageView.setOnClickListener(null);
    ctvShieldGroupMessageView = null;
  }
}
