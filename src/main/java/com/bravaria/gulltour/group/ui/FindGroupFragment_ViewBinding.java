/*
 * Finds the destination and interest filter tabs and the group list in the fragment's view. Taps
 * on both tabs go to the one onViewClicked. unbind clears the fields and removes both listeners.
 */
package com.bravaria.gulltour.group.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindGroupFragment_ViewBinding implements Unbinder {
  private FindGroupFragment target;

  /**
   * Kept so that unbind can still remove the listener after the fragment's field has been nulled.
   */
  private View tvGroupBournView;

  private View tvGroupInterestView;

  @UiThread
  public FindGroupFragment_ViewBinding(final FindGroupFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method; a missing id throws with this text.
    view = Utils.findRequiredView(source, R.id.tv_group_bourn, "field 'tvGroupBourn' and method 'onViewClicked'");
    target.tvGroupBourn = Utils.castView(view, R.id.tv_group_bourn, "field 'tvGroupBourn'", CheckedTextView.class);
    tvGroupBournView = view;
    // The debouncing listener lets only the first of quickly repeated taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Receives the tapped view, which is how the one method can tell the two tabs apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_interest, "field 'tvGroupInterest' and method 'onViewClicked'");
    target.tvGroupInterest = Utils.castView(view, R.id.tv_group_interest, "field 'tvGroupInterest'", CheckedTextView.class);
    tvGroupInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only bound to a field; no listener is set here.
    target.xvFindGroup = Utils.findRequiredViewAsType(source, R.id.xv_find_group, "field 'xvFindGroup'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGroupFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupBourn = null;
    target.tvGroupInterest = null;
    target.xvFindGroup = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    tvGroupBournView.setOnClickListener(null);
    tvGroupBournView = null;
    tvGroupInterestView.setOnClickListener(null);
    tvGroupInterestView = null;
  }
}
