/*
 * Binds AboutFragment's toolbar and click handlers in the constructor and undoes them in unbind.
 * Each of the four rows gets its own debouncing listener that forwards the clicked view to
 * onViewClicked, so the fragment tells the rows apart by that view. The row views are kept in
 * fields only so unbind can remove those listeners.
 */
package com.bravaria.gulltour.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Binds AboutFragment's toolbar and sends clicks on the four contact rows to onViewClicked.
 * unbind() reverses both.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private AboutFragment target;

  private View commentView;
  private View telephoneView;
  private View emailView;
  private View websiteView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TourToolBar.class);
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // four rows.
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row that was clicked, which lets one handler serve comment, telephone, email
        // and website.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.telephone, "method 'onViewClicked'");
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "method 'onViewClicked'");
    websiteView = view;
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
    AboutFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    // Dropping each listener releases the anonymous class that holds target.
    commentView.setOnClickListener(null);
    commentView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
  }
}
