/*
 * Connects a ViewHolder to the views of an inflated layout. The constructor finds each required
 * view by id in the source view and stores it in the matching holder field. It also sends taps on
 * the close image to the holder's onClick through a debouncing listener. unbind reverses all of
 * this by clearing every holder field and the close listener, and it works only once per binding.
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

import com.bravaria.share.R;

public class OrderFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private OrderFragment.ViewHolder target;

  /**
   * Kept apart from target.close so unbind can still detach the click listener after the holder's
   * field has been nulled.
   */
  private View closeView;

  @UiThread
  public OrderFragment$ViewHolder_ViewBinding(final OrderFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleFeeIncludes = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titleFeeIncludes, "field 'titleFeeIncludes'", TextView.class);
    target.feeIncludes = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.feeIncludes, "field 'feeIncludes'", TextView.class);
    target.titleFeeUncludes = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titleFeeUncludes, "field 'titleFeeUncludes'", TextView.class);
    target.feeUncludes = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.feeUncludes, "field 'feeUncludes'", TextView.class);
    target.titleUsage = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titleUsage, "field 'titleUsage'", TextView.class);
    target.usage = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.usage, "field 'usage'", TextView.class);
    target.titleTicketTime = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titleTicketTime, "field 'titleTicketTime'", TextView.class);
    target.ticketTime = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.ticketTime, "field 'ticketTime'", TextView.class);
    target.titlePickupService = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titlePickupService, "field 'titlePickupService'", TextView.class);
    target.pickupService = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.pickupService, "field 'pickupService'", TextView.class);
    target.titleBackToRule = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.titleBackToRule, "field 'titleBackToRule'", TextView.class);
    target.backToRule = Utils.findRequiredViewAsType(source, cn.gulltour.Android.global.R.id.backToRule, "field 'backToRule'", TextView.class);
    // The close view is looked up untyped first so one reference serves both the cast into the
    // holder field and the click listener below.
    view = Utils.findRequiredView(source, cn.gulltour.Android.global.R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, cn.gulltour.Android.global.R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // Taps reach doClick through the debouncing listener, which forwards each accepted tap to the
    // holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment.ViewHolder target = this.target;
    // A second call throws instead of clearing twice, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleFeeIncludes = null;
    target.feeIncludes = null;
    target.titleFeeUncludes = null;
    target.feeUncludes = null;
    target.titleUsage = null;
    target.usage = null;
    target.titleTicketTime = null;
    target.ticketTime = null;
    target.titlePickupService = null;
    target.pickupService = null;
    target.titleBackToRule = null;
    target.backToRule = null;
    target.close = null;

    // Nulling target.close above does not remove the listener, which still refers to the holder,
    // so the listener is detached here through the saved view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
