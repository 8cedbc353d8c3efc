/*
 * Wires each view field of the adapter's VH holder to its child in a product row, and clears them
 * again. The constructor looks up every id under the given root view and casts it to the field's
 * type, failing at bind time if a view is missing or has another type. unbind then drops the
 * holder and nulls every field, so it must follow the constructor exactly once.
 */
package com.bravaria.gulltour.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.hedgehog.ratingbar.RatingBar;

public class ProductsAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so this doubles as the marker that bindings are
     * already gone.
     */
    private ProductsAdapter.VH target;

    @UiThread
    public ProductsAdapter$VH_ViewBinding(ProductsAdapter.VH target, View source) {
        this.target = target;

        target.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
        target.productOff = Utils.findRequiredViewAsType(source, R.id.productOff, "field 'productOff'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
        target.productSell = Utils.findRequiredViewAsType(source, R.id.productSell, "field 'productSell'", TextView.class);
        target.productPosition = Utils.findRequiredViewAsType(source, R.id.productPosition, "field 'productPosition'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
        target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
        target.originallyPrice = Utils.findRequiredViewAsType(source, R.id.originallyPrice, "field 'originallyPrice'", TextView.class);
        // The field is named ratingBar but reads the productCommentScore id, so renaming either
        // side must keep this pairing.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.productCommentScore, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductsAdapter.VH target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the instance no longer points at the holder once unbinding
        // starts.
        this.target = null;

        target.productImg = null;
        target.productOff = null;
        target.productTitle = null;
        target.productSell = null;
        target.productPosition = null;
        target.productPrice = null;
        target.scores = null;
        target.originallyPrice = null;
        target.ratingBar = null;
    }
}
