/*
 * Shows one product series' ticket details (fees included and not included, usage, ticket time,
 * pickup service, refund rule, online price) in a scrolling panel with a floating header label.
 * updateView fills in the text and hides each optional section whose source string is empty.
 * onWindowFocusChanged records the top offset of the six section titles and the label's height.
 * onScrollChanged compares the scroll position with those offsets: it pins the label at the top or
 * pushes it up as the next title arrives, and sets its text to the current section title. Clicks
 * on close and reverse go to an OnTicketInfoListener, the latter with the last series given to
 * updateView.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ElasticScrollView;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;

public class TicketInfoView extends BaseProductView implements ElasticScrollView.OnScrollChangedListener {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(com.bravaria.share.R.id.title)
    TextView mTitle;
    @BindView(R.id.titleFeeIncludes)
    TextView mTitleFeeIncludes;
    @BindView(R.id.feeIncludes)
    TextView mFeeIncludes;
    @BindView(R.id.titleFeeUncludes)
    TextView mTitleFeeUncludes;
    @BindView(R.id.feeUncludes)
    TextView mFeeUncludes;
    @BindView(R.id.titleUsage)
    TextView mTitleUsage;
    @BindView(R.id.usage)
    TextView mUsage;
    @BindView(R.id.titleTicketTime)
    TextView mTitleTicketTime;
    @BindView(R.id.ticketTime)
    TextView mTicketTime;
    @BindView(R.id.titlePickupService)
    TextView mTitlePickupService;
    @BindView(R.id.pickupService)
    TextView mPickupService;
    @BindView(R.id.titleBackToRule)
    TextView mTitleBackToRule;
    @BindView(R.id.backToRule)
    TextView mBackToRule;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.payOnline)
    TextView mPayOnline;
    @BindView(R.id.reverse)
    TextView mReverse;
    @BindView(R.id.elasticScrollView)
    ElasticScrollView mElasticScrollView;

    public TicketInfoView(Context context) {
        super(context);
    }

    public TicketInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated with this view as its root, so inflate returns this view and
     * ButterKnife binds the annotated fields and the click handler on this instance. The scroll
     * listener must be set after binding, because mElasticScrollView is null until then.
     */
    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = inflate(context, R.layout.widget_ticket_info_view, this);
        ButterKnife.bind(view);
        mElasticScrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Offsets are read only when the window gains focus, after layout has placed the titles.
        // Until then all six offsets and height stay 0, and they are read again only on the next
        // focus gain.
        if(hasWindowFocus){
            topDistance0 = mTitleFeeIncludes.getTop();
            topDistance1 = mTitleFeeUncludes.getTop();
            topDistance2 = mTitleUsage.getTop();
            topDistance3 = mTitleTicketTime.getTop();
            topDistance4 = mTitlePickupService.getTop();
            topDistance5 = mTitleBackToRule.getTop();

            height = mLabel.getMeasuredHeight();
        }
    }

    /**
     * May stay null; clicks are then ignored.
     */
    private OnTicketInfoListener listener;

    public void setOnTicketInfoListener(OnTicketInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Handed to onPay; it is null before the first updateView.
     */
    private ProductSeries mSeries;

    /**
     * Each call rewrites every section, so the view can be refilled with another series. A null
     * series throws on the first getter call.
     */
    public void updateView(ProductSeries series) {
        mSeries = series;

        mTitle.setText(series.getTitle());

        // Each optional section shows its title and body together only when the text is non-empty.
        // TextUtils.isEmpty treats null and empty the same, so either one hides both views.
        String feeIncludes = series.getExpenses_contain();
        if (!TextUtils.isEmpty(feeIncludes)) {
            mFeeIncludes.setText(feeIncludes);
            mFeeIncludes.setVisibility(VISIBLE);
            mTitleFeeIncludes.setVisibility(VISIBLE);
        }else{
            mFeeIncludes.setVisibility(GONE);
            mTitleFeeIncludes.setVisibility(GONE);
        }

        String feeUncludes = series.getExpenses_not_contain();
        if (!TextUtils.isEmpty(feeUncludes)) {
            mFeeUncludes.setText(feeUncludes);
            mFeeUncludes.setVisibility(VISIBLE);
            mTitleFeeUncludes.setVisibility(VISIBLE);
        }else{
            mFeeUncludes.setVisibility(GONE);
            mTitleFeeUncludes.setVisibility(GONE);
        }

        // Usage has no empty check and is always shown, with the get type text and the address
        // filled into the two format slots of usageText.
        String string = getResources().getString(R.string.usageText);
        mUsage.setText(String.format(string, series.getGet_type_text(), series.getGet_address()));

        String ticketTime = series.getChange_time();
        if (!TextUtils.isEmpty(ticketTime)) {
            mTicketTime.setText(ticketTime);
            mTicketTime.setVisibility(VISIBLE);
            mTitleTicketTime.setVisibility(VISIBLE);
        }else{
            mTicketTime.setVisibility(GONE);
            mTitleTicketTime.setVisibility(GONE);
        }

        // A pick_service of 1 selects pickupServiceText and any other value selects the none text.
        // setText replaces the whole text, so the appended address and time lines do not pile up
        // over repeated updateView calls.
        mPickupService.setText(series.getPick_service() == 1?R.string.pickupServiceText:R.string.pickupServiceTextNone);
        if (!TextUtils.isEmpty(series.getPick_address())) {
            mPickupService.append("\n" + getResources().getString(R.string.pickAddress));
            mPickupService.append("\n" + series.getPick_address());
        }
        if (!TextUtils.isEmpty(series.getPick_pre_min())) {
            mPickupService.append("\n" + getResources().getString(R.string.pickTime));
            mPickupService.append("\n" + series.getPick_pre_min());
        }

        String backToRule = series.getRefund_rule_text();
        if (!TextUtils.isEmpty(backToRule)) {
            mBackToRule.setText(backToRule);
            mBackToRule.setVisibility(VISIBLE);
            mTitleBackToRule.setVisibility(VISIBLE);
        }else{
            mBackToRule.setVisibility(GONE);
            mTitleBackToRule.setVisibility(GONE);
        }

        // The price line is formatted from the payOnline pattern with currency and price. It is
        // then passed with those same two values to Utils.generalPayOnlineString, whose result is
        // what the view shows.
        String currency = Utils.getCurrency();
        String price = series.getPrice();
        String payOnlineText = String.format(getResources().getString(R.string.payOnline), currency, price);
        mPayOnline.setText(Utils.generalPayOnlineString(getContext(), payOnlineText, currency, price));
    }

    /**
     * Top offsets of the six section titles, from first to last section, set in
     * onWindowFocusChanged.
     */
    private long topDistance0;
    private long topDistance1;
    private long topDistance2;
    private long topDistance3;
    private long topDistance4;
    private long topDistance5;
    /**
     * Measured height of the floating label; it is also the width of the push-up zone before each
     * title.
     */
    private long height;
    /**
     * Latest vertical scroll offset, shared with the two placement helpers.
     */
    private int distance;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Each pair of calls covers the boundary between two adjacent sections. For example, with
        // height 40 and offsets 0 and 500: at t 100 the label is pinned with section 0's title, at
        // t 480 it is shifted up by 20 px, and at t 500 it is pinned again with section 1's title.
        distance = t;

        distancePlace(topDistance0, topDistance1);
        distancePlaceLayout(topDistance1, topDistance0);
        distancePlace(topDistance1, topDistance2);
        distancePlaceLayout(topDistance2, topDistance1);
        distancePlace(topDistance2, topDistance3);
        distancePlaceLayout(topDistance3, topDistance2);
        distancePlace(topDistance3, topDistance4);
        distancePlaceLayout(topDistance4, topDistance3);
        distancePlace(topDistance4, topDistance5);
        distancePlaceLayout(topDistance5, topDistance4);

        // Past the last title there is no next title to push the label, so it stays pinned with
        // the refund rule title.
        if (distance > topDistance5) {
            mLabel.layout(0, 0, mLabel.getRight(), (int) height);
            showText(topDistance5);
        }
    }

    /**
     * top is the next title's offset and compare is the current section's offset. The label's
     * bottom edge is placed at top minus distance, so it rises one pixel per pixel scrolled until
     * the next title reaches the top.
     */
    private void distancePlaceLayout(long top, long compare) {
        if (distance > top - height && distance < top) {
            mLabel.layout(0, (int) (top - distance - height), mLabel.getRight(), (int) (top - distance ));
            showText(compare);
        }
    }

    /**
     * Pins the label at the top edge while the scroll lies from top0 up to height pixels before
     * top1, and labels it with the title at top0.
     */
    private void distancePlace(long top0, long top1) {
        if (distance >= top0 && distance < top1 - height) {
            mLabel.layout(0, 0, mLabel.getRight(), (int) height);
            showText(top0);
        }
    }

    /**
     * Finds the title by offset value. Every if is checked, so when two offsets are equal the
     * later title wins; an offset that matches none leaves the text unchanged.
     */
    private void showText(long top) {
        if (top == topDistance0) {
            mLabel.setText(mTitleFeeIncludes.getText());
        }
        if (top == topDistance1) {
            mLabel.setText(mTitleFeeUncludes.getText());
        }
        if (top == topDistance2) {
            mLabel.setText(mTitleUsage.getText());
        }
        if (top == topDistance3) {
            mLabel.setText(mTitleTicketTime.getText());
        }
        if (top == topDistance4) {
            mLabel.setText(mTitlePickupService.getText());
        }
        if (top == topDistance5) {
            mLabel.setText(mTitleBackToRule.getText());
        }
    }

    /**
     * The reverse click passes mSeries, which is still null if updateView has not run.
     */
    @OnClick({R.id.close, R.id.reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.reverse:
                if (listener != null) {
                    listener.onPay(mSeries);
                }
                break;
        }
    }

    /**
     * Receives the panel's two actions and is set through setOnTicketInfoListener.
     */
    public interface OnTicketInfoListener {
        void onPay(ProductSeries series);

        void onClose();
    }
}
