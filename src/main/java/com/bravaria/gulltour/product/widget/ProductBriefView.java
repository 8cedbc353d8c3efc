/*
 * Summary block at the top of a product page: cover image, title, destination, price, discount,
 * rating label, star score and a short description. setUp inflates and binds the layout, and
 * updateData copies one ProductDetail into those views. Taps on the image or the comment row reach
 * the optional OnProductBriefListener as showImage or showComment.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;

public class ProductBriefView extends BaseProductView {

    @BindView(R.id.productBriefImage)
    ImageView mProductBriefImage;
    @BindView(R.id.productBriefTitle)
    TextView mProductBriefTitle;
    @BindView(R.id.productBriefCity)
    TextView mProductBriefCity;
    @BindView(R.id.productBriefPrice)
    TextView mProductBriefPrice;
    @BindView(R.id.productBriefPriceOff)
    TextView mProductBriefPriceOff;
    @BindView(R.id.productBriefLable)
    TextView mProductBriefLable;
    @BindView(R.id.productBriefComment)
    TextView mProductBriefComment;
    @BindView(R.id.productBriefComentLink)
    ImageView mProductBriefComentLink;
    @BindView(R.id.productBriefQuote)
    ImageView mProductBriefQuote;
    @BindView(R.id.prouctBrief)
    TextView mProuctBrief;
    @BindView(R.id.productBriefScore)
    RatingBar productBriefScore;
    @BindView(R.id.productBriefCommentLayout)
    LinearLayout mProductBriefCommentLayout;

    /**
     * May stay null; taps are then ignored.
     */
    private OnProductBriefListener briefListener;

    public ProductBriefView(Context context) {
        super(context);
    }

    public ProductBriefView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductBriefView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_product_brief_view, this);
        ButterKnife.bind(view);
    }

    public void setBriefListener(OnProductBriefListener briefListener) {
        this.briefListener = briefListener;
    }

    public void updateData(ProductDetail detail) {
        // A "/" is added to the title only when an English title is present. For example, title
        // "A" with title_en "B" passes "B" and "A/", while an empty title_en passes just "A" as
        // the second argument.
        String join = "";
        if (!TextUtils.isEmpty(detail.getTitle_en())) {
            join = "/";
        }
        mProductBriefTitle.setText(Utils.generalPriceReverse(detail.getTitle_en(), detail.getTitle() + join));
        mProductBriefCity.setText(detail.getDestination());
        // The first argument is the currency symbol plus a space, e.g. "$ ", followed by the
        // price.
        mProductBriefPrice.setText(Utils.generalPrice(detail.getCurrency_symbol() + " ", detail.getPrice()));
        mProductBriefPriceOff.setText(detail.getDiscount());
        // The rating fields are read through detail.getComment().getUrl().getComment(); a null
        // anywhere in that chain throws NullPointerException.
        mProductBriefLable.setText(detail.getComment().getUrl().getComment().getRating_text());
        String commentString = getResources().getString(R.string.briefComment);
        // briefComment must accept the rating first and then the recommend count.
        mProductBriefComment.setText(String.format(commentString,
                detail.getComment().getUrl().getComment().getRating(), detail.getComment().getUrl().getComment().getRecommend_count()));
        // The star widget shows half the rating, e.g. a rating of 9 gives 4.5 stars.
        productBriefScore.setStar((float) detail.getComment().getUrl().getComment().getRating() / 2);
        mProuctBrief.setText(detail.getSeo_description());
        // Only the first picture is loaded; an empty picture list makes get(0) throw
        // IndexOutOfBoundsException.
        ImageUtils.getInstance().intoImageWithCache(getContext(), mProductBriefImage, detail.getPictures().get(0));

    }

    @OnClick({R.id.productBriefImage, R.id.productBriefCommentLayout})
    public void onViewClicked(View view) {
        // Image taps and comment-row taps share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.productBriefImage:
                if (briefListener != null) {
                    briefListener.showImage();
                }
                break;
            case R.id.productBriefCommentLayout:
                if (briefListener != null) {
                    briefListener.showComment();
                }
                break;
        }
    }

    public interface OnProductBriefListener {
        void showImage();

        void showComment();
    }
}
