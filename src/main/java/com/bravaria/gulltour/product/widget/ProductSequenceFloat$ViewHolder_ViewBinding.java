/*
 * Attaches the eight filter views of a ProductSequenceFloat.ViewHolder, looked up by id in a
 * source view, and detaches them again. The constructor fills each field in turn. unbind clears
 * its own reference before nulling the fields, so a second call throws instead of running twice.
 */
package com.bravaria.gulltour.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class ProductSequenceFloat$ViewHolder_ViewBinding implements Unbinder {
  private ProductSequenceFloat.ViewHolder target;

  @UiThread
  public ProductSequenceFloat$ViewHolder_ViewBinding(ProductSequenceFloat.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class,
    // and puts the quoted field name in the message. The holder therefore never holds a null or
    // wrongly typed view after construction.
    target.popularity = Utils.findRequiredViewAsType(source, R.id.popularity, "field 'popularity'", CheckedTextView.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", CheckedTextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", CheckedTextView.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", CheckedTextView.class);
    target.fullcut = Utils.findRequiredViewAsType(source, R.id.fullcut, "field 'fullcut'", CheckedTextView.class);
    target.returnCoin = Utils.findRequiredViewAsType(source, R.id.returnCoin, "field 'returnCoin'", CheckedTextView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSequenceFloat.ViewHolder target = this.target;
    // Only the first unbind succeeds, because the target reference is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popularity = null;
    target.newest = null;
    target.sales = null;
    target.offer = null;
    target.fullcut = null;
    target.returnCoin = null;
    target.reset = null;
    target.sure = null;
  }
}
