/*
 * Shows the full details of one product: it inflates its layout into itself, binds its child views
 * through ButterKnife, and fills them from a ProductDetail in a single updateView call. updateView
 * depends on setUp having bound the fields first, because until then they are null. The listener
 * passed to setOnClickListener is registered on the whole view and is also stored, so clicks on
 * the "more traffic information" child reach that same listener through onViewClicked.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;

public class ProductDetailView extends BaseProductView {
    @BindView(R.id.product_age_group_rules)
    TextView mProductAgeGroupRules;
    @BindView(R.id.productDetailServiceLanguage)
    TextView mProductDetailServiceLanguage;
    @BindView(R.id.productDetailActiveTime)
    TextView mProductDetailActiveTime;
    @BindView(R.id.productDetailOrderQuantity)
    TextView mProductDetailOrderQuantity;
    @BindView(R.id.productDetailLightPoint)
    TextView mProductDetailLightPoint;
    @BindView(R.id.productDetailIntro)
    TextView mProductDetailIntro;
    @BindView(R.id.productDetailOfferInfo)
    TextView mProductDetailOfferInfo;
    @BindView(R.id.productDetailPickInfo)
    TextView mProductDetailPickInfo;
    @BindView(R.id.productDetailOtherInfo)
    TextView mProductDetailOtherInfo;

    @BindView(R.id.businessHour)
    TextView mBusinessHour;
    @BindView(R.id.activeAddress)
    TextView mActiveAddress;
    @BindView(R.id.trafficInfo)
    TextView mTrafficInfo;
    @BindView(R.id.tv_RecliningFigure)
    TextView tvRecliningFigure;
    @BindView(R.id.iv_RecliningFigure)
    ImageView ivRecliningFigure;


    public ProductDetailView(Context context) {
        super(context);
    }

    public ProductDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the layout's children to this view, and the returned
        // view is this view itself, so binding against it finds every id in the layout.
        View inflate = View.inflate(context, R.layout.widget_product_detail_view, this);
        ButterKnife.bind(inflate);
    }

    public void updateView(ProductDetail detail) {
        mProductDetailServiceLanguage.setText(detail.getService_languages());
        mProductDetailActiveTime.setText(detail.getDuration2text());

        String haveSale = getResources().getString(R.string.haveSale);
        // The sales total is substituted into the haveSale string resource with String.format, so
        // the resource's placeholder must match the type returned by getSales_count_total().
        String str2textSaleCount = String.format(haveSale, detail.getSales_count_total());
        mProductDetailOrderQuantity.setText(str2textSaleCount);

        // The three highlights are joined one per line; by string concatenation a null highlight
        // would show as the text "null".
        mProductDetailLightPoint.setText(detail.getHighlight1() + "\n"
                + detail.getHighlight2() + "\n"
                + detail.getHighlight3());

        mProductAgeGroupRules.setText(detail.getAge_rule_text());

        mProductDetailIntro.setText(detail.getContent());
        mProductDetailOfferInfo.setText(detail.getDiscount_info());//优惠信息
        mProductDetailOtherInfo.setText(detail.getOther_info());//其他信息
        mTrafficInfo.setText(detail.getTraffic());
        mBusinessHour.setText(detail.getOpen_time());
        mActiveAddress.setText(detail.getAddress_en());

        // Opening hours, address and traffic are also set on their own views above; here each
        // label resource is paired with its value and handed to Utils.generalPriceReverse, and the
        // CharSequence it returns is what the pick-up info view shows.
        String businessHour = getContext().getString(R.string.businessHour);
        String activeAddress = getContext().getString(R.string.activeAddress);
        String trafficInfo = getContext().getString(R.string.trafficInfo);
        String openTime = detail.getOpen_time();
        String addressEn = detail.getAddress_en();
        String traffic = detail.getTraffic();
        CharSequence spannable = Utils.generalPriceReverse(businessHour, openTime, activeAddress, addressEn, trafficInfo, traffic, true);
        mProductDetailPickInfo.setText(spannable);

        // The seat label and image are shown only when the picture value is non-empty; calling
        // equals on the value requires it to be non-null.
        if (detail.getSeat_picture().equals("")) {
            tvRecliningFigure.setVisibility(GONE);
            ivRecliningFigure.setVisibility(GONE);
        } else {
            tvRecliningFigure.setVisibility(VISIBLE);
            ivRecliningFigure.setVisibility(VISIBLE);
            // The picture value is handed to the ImageUtils singleton, which loads it into the
            // image view with caching.
            ImageUtils.getInstance().intoImageWithCache(getContext(), ivRecliningFigure, detail.getSeat_picture());
        }
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        listener = l;
    }

    /**
     * Stays null until setOnClickListener is called, and while it is null onViewClicked does
     * nothing.
     */
    OnClickListener listener;

    @OnClick(R.id.traffic_information_more)
    public void onViewClicked(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Returns the traffic text view, not the "more" view that triggers onViewClicked.
     */
    public View getMoreTrafficView() {
        return mTrafficInfo;
    }
}
