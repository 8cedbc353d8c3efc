/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each required id in the source view and casts it to the field's
 * type. unbind sets each field back to null and can run once per binding.
 */
package com.bravaria.gulltour.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.product.widget.BriefCommentsView;
import com.bravaria.gulltour.product.widget.ProductBottomBar;
import com.bravaria.gulltour.product.widget.ProductBriefView;
import com.bravaria.gulltour.product.widget.ProductDetailView;
import com.bravaria.gulltour.product.widget.ProductGuideView;
import com.bravaria.gulltour.product.widget.ProductSeriesView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment; set to null by unbind to mark the bindings as cleared.
     */
    private ProductDetailFragment target;

    @UiThread
    public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type; the quoted
        // field name identifies which binding failed.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", TourToolBar.class);
        target.mProductBriefView = Utils.findRequiredViewAsType(source, R.id.productBriefView, "field 'mProductBriefView'", ProductBriefView.class);
        target.mProductGuideView = Utils.findRequiredViewAsType(source, R.id.productGuideView, "field 'mProductGuideView'", ProductGuideView.class);
        target.mProductSeriesView = Utils.findRequiredViewAsType(source, R.id.productSeriesView, "field 'mProductSeriesView'", ProductSeriesView.class);
        target.mProductDetailView = Utils.findRequiredViewAsType(source, R.id.productDetailView, "field 'mProductDetailView'", ProductDetailView.class);
        target.mProductCommentsView = Utils.findRequiredViewAsType(source, R.id.productCommentsView, "field 'mProductCommentsView'", BriefCommentsView.class);
        target.mProductBottomBar = Utils.findRequiredViewAsType(source, R.id.productBottomBar, "field 'mProductBottomBar'", ProductBottomBar.class);
        target.mElasticScrollView = Utils.findRequiredViewAsType(source, R.id.elasticScrollView, "field 'mElasticScrollView'", NestedScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mToolBarFrame = Utils.findRequiredViewAsType(source, R.id.toolBarBg, "field 'mToolBarFrame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree.
        target.mToolBar = null;
        target.mProductBriefView = null;
        target.mProductGuideView = null;
        target.mProductSeriesView = null;
        target.mProductDetailView = null;
        target.mProductCommentsView = null;
        target.mProductBottomBar = null;
        target.mElasticScrollView = null;
        target.appBarLayout = null;
        target.mToolBarFrame = null;
    }
}
