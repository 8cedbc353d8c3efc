/*
 * Wires ProductBriefView to its layout. The constructor finds each required view under a source
 * view, casts it to the field's type and stores it, failing fast on a missing id or a wrong type.
 * The image and the comment row also get debouncing click listeners that pass the tapped view to
 * onViewClicked, which tells them apart by id. unbind clears every field and listener and may run
 * only once per binding.
 */
package com.bravaria.gulltour.product.widget;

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

import com.hedgehog.ratingbar.RatingBar;

public class ProductBriefView_ViewBinding implements Unbinder {
  private ProductBriefView target;

  /**
   * Kept only so unbind can detach the image's click listener.
   */
  private View view2131756199;

  /**
   * Kept for the same reason, for the comment row.
   */
  private View view2131756204;

  @UiThread
  public ProductBriefView_ViewBinding(ProductBriefView target) {
    // The widget is its own view source, as when ButterKnife binds a View.
    this(target, target);
  }

  @UiThread
  public ProductBriefView_ViewBinding(final ProductBriefView target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done separately because this view is also a click target and has to be
    // kept.
    view = Utils.findRequiredView(source, R.id.productBriefImage, "field 'mProductBriefImage' and method 'onViewClicked'");
    target.mProductBriefImage = Utils.castView(view, R.id.productBriefImage, "field 'mProductBriefImage'", ImageView.class);
    view2131756199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; its id selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.mProductBriefTitle = Utils.findRequiredViewAsType(source, R.id.productBriefTitle, "field 'mProductBriefTitle'", TextView.class);
    target.mProductBriefCity = Utils.findRequiredViewAsType(source, R.id.productBriefCity, "field 'mProductBriefCity'", TextView.class);
    target.mProductBriefPrice = Utils.findRequiredViewAsType(source, R.id.productBriefPrice, "field 'mProductBriefPrice'", TextView.class);
    target.mProductBriefPriceOff = Utils.findRequiredViewAsType(source, R.id.productBriefPriceOff, "field 'mProductBriefPriceOff'", TextView.class);
    target.mProductBriefLable = Utils.findRequiredViewAsType(source, R.id.productBriefLable, "field 'mProductBriefLable'", TextView.class);
    target.mProductBriefComment = Utils.findRequiredViewAsType(source, R.id.productBriefComment, "field 'mProductBriefComment'", TextView.class);
    target.mProductBriefComentLink = Utils.findRequiredViewAsType(source, R.id.productBriefComentLink, "field 'mProductBriefComentLink'", ImageView.class);
    target.mProductBriefQuote = Utils.findRequiredViewAsType(source, R.id.productBriefQuote, "field 'mProductBriefQuote'", ImageView.class);
    target.mProuctBrief = Utils.findRequiredViewAsType(source, R.id.prouctBrief, "field 'mProuctBrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productBriefCommentLayout, "field 'mProductBriefCommentLayout' and method 'onViewClicked'");
    target.mProductBriefCommentLayout = Utils.castView(view, R.id.productBriefCommentLayout, "field 'mProductBriefCommentLayout'", LinearLayout.class);
    view2131756204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The score field is the imported third-party RatingBar, not the platform widget, so the type
    // check uses that class.
    target.productBriefScore = Utils.findRequiredViewAsType(source, R.id.productBriefScore, "field 'productBriefScore'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBriefView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductBriefImage = null;
    target.mProductBriefTitle = null;
    target.mProductBriefCity = null;
    target.mProductBriefPrice = null;
    target.mProductBriefPriceOff = null;
    target.mProductBriefLable = null;
    target.mProductBriefComment = null;
    target.mProductBriefComentLink = null;
    target.mProductBriefQuote = null;
    target.mProuctBrief = null;
    target.mProductBriefCommentLayout = null;
    target.productBriefScore = null;

    // Listeners are removed so the detached views stop calling back into the widget.
    view2131756199.setOnClickListener(null);
    view2131756199 = null;
    view2131756204.setOnClickListener(null);
    view2131756204 = null;
  }
}
