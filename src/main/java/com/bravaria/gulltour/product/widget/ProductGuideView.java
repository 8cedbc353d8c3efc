/*
 * Presents a three-tab radio selector and a map image for a product page. When the user checks a
 * tab, the matching OnGuideClickListener method is reported. The select methods check a tab from
 * code without reporting anything, because they lower fromUser around setChecked. Map clicks are
 * passed to OnMapClickListener. Both listeners are optional, and while they are null their events
 * are ignored.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

public class ProductGuideView extends BaseProductView {

    @BindView(R.id.productGuideReverse)
    RadioButton mProductGuideReverse;
    @BindView(R.id.productGuideDetail)
    RadioButton mProductGuideDetail;
    @BindView(R.id.productGuideConmment)
    RadioButton mProductGuideConmment;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    // false while a tab is being checked programmatically
    boolean fromUser = true;

    public ProductGuideView(Context context) {
        super(context);
    }

    public ProductGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional; while it is null, tab changes only change which button is checked.
     */
    OnGuideClickListener guideClickListener;

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        this.guideClickListener = listener;
    }


    OnMapClickListener mapClickListener;

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View inflate = View.inflate(context, R.layout.widget_product_guide_view, this);
        ButterKnife.bind(inflate);
    }

    @OnCheckedChanged({R.id.productGuideReverse, R.id.productGuideDetail, R.id.productGuideConmment})
    public void onCheckChangeListener(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.productGuideReverse:
                if (fromUser) {
                    if (checked) {
                        if (guideClickListener != null) {
                            guideClickListener.onGuideReverse();
                        }
                    }
                }
                break;

            case R.id.productGuideDetail:
                if (fromUser) {
                    if (checked) {
                        if (guideClickListener != null) {
                            guideClickListener.onGuideDetail();
                        }
                    }
                }
                break;
            case R.id.productGuideConmment:
                if (fromUser) {
                    if (checked) {
                        if (guideClickListener != null) {
                            guideClickListener.onGuideComment();
                        }
                    }
                }
                break;
        }
    }

    public void selectReverse() {
        // setChecked calls the checked-change listener before it returns, so restoring fromUser
        // right after it is enough to keep this change from being reported; checking a tab that is
        // already checked triggers no callback.
        fromUser = false;
        mProductGuideReverse.setChecked(true);
        fromUser = true;
    }

    public void selectDetail() {
        fromUser = false;
        mProductGuideDetail.setChecked(true);
        fromUser = true;
    }

    public void selectComment() {
        fromUser = false;
        mProductGuideConmment.setChecked(true);
        fromUser = true;

    }

    /**
     * Implemented by the owner of this view; each method is called at most once for each user
     * switch to its tab.
     */
    public interface OnGuideClickListener {
        void onGuideReverse();

        void onGuideDetail();

        void onGuideComment();
    }

    @OnClick(R.id.iv_map)
    public void onViewClicked() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick();
        }
    }

    public interface OnMapClickListener {
        void onMapClick();
    }
}
