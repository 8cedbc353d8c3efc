/*
 * Connects TicketInfoView's annotated fields and click handler to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source, casts the view to
 * the field's type and stores it on the target. The close and reverse views also get click
 * listeners that call target.onViewClicked. Those two views are kept in fields so that unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ElasticScrollView;

public class TicketInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TicketInfoView target;

  private View closeView;
  private View reverseView;

  @UiThread
  public TicketInfoView_ViewBinding(TicketInfoView target) {
    // The view serves as its own source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public TicketInfoView_ViewBinding(final TicketInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // without one of these views fails here instead of leaving a null field. This title id comes
    // from a different R class than the others.
    target.mTitle = Utils.findRequiredViewAsType(source, com.bravaria.share.R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleFeeIncludes = Utils.findRequiredViewAsType(source, R.id.titleFeeIncludes, "field 'mTitleFeeIncludes'", TextView.class);
    target.mFeeIncludes = Utils.findRequiredViewAsType(source, R.id.feeIncludes, "field 'mFeeIncludes'", TextView.class);
    target.mTitleFeeUncludes = Utils.findRequiredViewAsType(source, R.id.titleFeeUncludes, "field 'mTitleFeeUncludes'", TextView.class);
    target.mFeeUncludes = Utils.findRequiredViewAsType(source, R.id.feeUncludes, "field 'mFeeUncludes'", TextView.class);
    target.mTitleUsage = Utils.findRequiredViewAsType(source, R.id.titleUsage, "field 'mTitleUsage'", TextView.class);
    target.mUsage = Utils.findRequiredViewAsType(source, R.id.usage, "field 'mUsage'", TextView.class);
    target.mTitleTicketTime = Utils.findRequiredViewAsType(source, R.id.titleTicketTime, "field 'mTitleTicketTime'", TextView.class);
    target.mTicketTime = Utils.findRequiredViewAsType(source, R.id.ticketTime, "field 'mTicketTime'", TextView.class);
    target.mTitlePickupService = Utils.findRequiredViewAsType(source, R.id.titlePickupService, "field 'mTitlePickupService'", TextView.class);
    target.mPickupService = Utils.findRequiredViewAsType(source, R.id.pickupService, "field 'mPickupService'", TextView.class);
    target.mTitleBackToRule = Utils.findRequiredViewAsType(source, R.id.titleBackToRule, "field 'mTitleBackToRule'", TextView.class);
    target.mBackToRule = Utils.findRequiredViewAsType(source, R.id.backToRule, "field 'mBackToRule'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mPayOnline = Utils.findRequiredViewAsType(source, R.id.payOnline, "field 'mPayOnline'", TextView.class);
    // Same lookup, cast and click wiring as for close, here for the pay action.
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'onViewClicked'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", TextView.class);
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mElasticScrollView = Utils.findRequiredViewAsType(source, R.id.elasticScrollView, "field 'mElasticScrollView'", ElasticScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so its fields can still be
    // nulled below.
    TicketInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTitle = null;
    target.mTitleFeeIncludes = null;
    target.mFeeIncludes = null;
    target.mTitleFeeUncludes = null;
    target.mFeeUncludes = null;
    target.mTitleUsage = null;
    target.mUsage = null;
    target.mTitleTicketTime = null;
    target.mTicketTime = null;
    target.mTitlePickupService = null;
    target.mPickupService = null;
    target.mTitleBackToRule = null;
    target.mBackToRule = null;
    target.mLabel = null;
    target.mPayOnline = null;
    target.mReverse = null;
    target.mElasticScrollView = null;

    // Removing the listeners drops the anonymous classes' references to the target. The views are
    // then released as well.
    closeView.setOnClickListener(null);
    closeView = null;
    reverseView.setOnClickListener(null);
    reverseView = null;
  }
}
