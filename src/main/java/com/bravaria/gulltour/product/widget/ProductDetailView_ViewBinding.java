/*
 * Connects a ProductDetailView to the views in a source view. The constructor stores each required
 * child in its matching field of the target and attaches a click handler to the traffic "more"
 * view that calls the target's onViewClicked. unbind reverses this: it nulls every field and
 * removes the click listener. unbind may run only once per binding, because a second call finds
 * the target already cleared and throws. The quoted strings passed to the lookups name the field
 * or method involved, so an error message can say which binding failed.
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

public class ProductDetailView_ViewBinding implements Unbinder {
  private ProductDetailView target;

  /**
   * Kept so that unbind can detach the click listener; the target has no field that holds this
   * view.
   */
  private View view2131756219;

  @UiThread
  public ProductDetailView_ViewBinding(ProductDetailView target) {
    // Uses the target as both owner and source, which fits ProductDetailView because it inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public ProductDetailView_ViewBinding(final ProductDetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id in the source and casts the result to the given
    // class; it throws when the view is absent or has another type.
    target.mProductAgeGroupRules = Utils.findRequiredViewAsType(source, R.id.product_age_group_rules, "field 'mProductAgeGroupRules'", TextView.class);
    target.mProductDetailServiceLanguage = Utils.findRequiredViewAsType(source, R.id.productDetailServiceLanguage, "field 'mProductDetailServiceLanguage'", TextView.class);
    target.mProductDetailActiveTime = Utils.findRequiredViewAsType(source, R.id.productDetailActiveTime, "field 'mProductDetailActiveTime'", TextView.class);
    target.mProductDetailOrderQuantity = Utils.findRequiredViewAsType(source, R.id.productDetailOrderQuantity, "field 'mProductDetailOrderQuantity'", TextView.class);
    target.mProductDetailLightPoint = Utils.findRequiredViewAsType(source, R.id.productDetailLightPoint, "field 'mProductDetailLightPoint'", TextView.class);
    target.mProductDetailIntro = Utils.findRequiredViewAsType(source, R.id.productDetailIntro, "field 'mProductDetailIntro'", TextView.class);
    target.mProductDetailOfferInfo = Utils.findRequiredViewAsType(source, R.id.productDetailOfferInfo, "field 'mProductDetailOfferInfo'", TextView.class);
    target.mProductDetailPickInfo = Utils.findRequiredViewAsType(source, R.id.productDetailPickInfo, "field 'mProductDetailPickInfo'", TextView.class);
    target.mProductDetailOtherInfo = Utils.findRequiredViewAsType(source, R.id.productDetailOtherInfo, "field 'mProductDetailOtherInfo'", TextView.class);
    target.mBusinessHour = Utils.findRequiredViewAsType(source, R.id.businessHour, "field 'mBusinessHour'", TextView.class);
    target.mActiveAddress = Utils.findRequiredViewAsType(source, R.id.activeAddress, "field 'mActiveAddress'", TextView.class);
    target.mTrafficInfo = Utils.findRequiredViewAsType(source, R.id.trafficInfo, "field 'mTrafficInfo'", TextView.class);
    target.tvRecliningFigure = Utils.findRequiredViewAsType(source, R.id.tv_RecliningFigure, "field 'tvRecliningFigure'", TextView.class);
    target.ivRecliningFigure = Utils.findRequiredViewAsType(source, R.id.iv_RecliningFigure, "field 'ivRecliningFigure'", ImageView.class);
    // Only the click handler needs this view, so it is looked up without a cast and kept in the
    // field instead of being assigned to the target.
    view = Utils.findRequiredView(source, R.id.traffic_information_more, "method 'onViewClicked'");
    view2131756219 = view;
    // DebouncingOnClickListener hands clicks on to doClick but drops clicks that arrive too close
    // together.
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
    ProductDetailView target = this.target;
    // Guards against a second unbind, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first means any later unbind call fails at the guard above.
    this.target = null;

    target.mProductAgeGroupRules = null;
    target.mProductDetailServiceLanguage = null;
    target.mProductDetailActiveTime = null;
    target.mProductDetailOrderQuantity = null;
    target.mProductDetailLightPoint = null;
    target.mProductDetailIntro = null;
    target.mProductDetailOfferInfo = null;
    target.mProductDetailPickInfo = null;
    target.mProductDetailOtherInfo = null;
    target.mBusinessHour = null;
    target.mActiveAddress = null;
    target.mTrafficInfo = null;
    target.tvRecliningFigure = null;
    target.ivRecliningFigure = null;

    // Removing the listener drops the anonymous handler, and with it the handler's reference to
    // the target.
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
  }
}
