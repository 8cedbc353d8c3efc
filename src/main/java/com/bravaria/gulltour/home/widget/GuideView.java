/*
 * Lays out five shortcut tiles (ticket, hotel, WiFi, car, guide) from widget_guide_view and turns
 * a tap on any tile into the matching OnGuideListener callback. Clicks reach onViewClicked through
 * the bound layouts, and a switch on the tapped view's id picks the callback. With no listener
 * set, taps are ignored.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

public class GuideView extends LinearLayout {
    @BindView(R.id.ticketIcon)
    ImageView mTicketIcon;
    @BindView(R.id.ticketText)
    TextView mTicketText;
    @BindView(R.id.ticketLayout)
    LinearLayout mTicketLayout;
    @BindView(R.id.hotelIcon)
    ImageView mHotelIcon;
    @BindView(R.id.hotleText)
    TextView mHotleText;
    @BindView(R.id.hotelLayout)
    LinearLayout mHotelLayout;
    @BindView(R.id.WiFiIcon)
    ImageView mWiFiIcon;
    @BindView(R.id.WiFiText)
    TextView mWiFiText;
    @BindView(R.id.WiFiLayout)
    LinearLayout mWiFiLayout;
    @BindView(R.id.carIcon)
    ImageView mCarIcon;
    @BindView(R.id.carText)
    TextView mCarText;
    @BindView(R.id.carLayout)
    LinearLayout mCarLayout;
    @BindView(R.id.guideIcon)
    ImageView mGuideIcon;
    @BindView(R.id.guideText)
    TextView mGuideText;
    @BindView(R.id.guideLayout)
    LinearLayout mGuideLayout;

    /**
     * Optional; every branch of onViewClicked checks it for null, so it may be set or replaced at
     * any time.
     */
    private OnGuideListener guideListener;

    public void setGuideListener(OnGuideListener guideListener) {
        this.guideListener = guideListener;
    }

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and bound once per instance.
     */
    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        View view = View.inflate(getContext(), R.layout.widget_guide_view, this);
        ButterKnife.bind(view);
    }


    /**
     * One handler serves all five tiles. The id of the clicked layout decides which callback runs,
     * and an id outside the five falls through the switch without effect.
     */
    @OnClick({R.id.ticketLayout, R.id.hotelLayout, R.id.WiFiLayout, R.id.carLayout, R.id.guideLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticketLayout:
                if (guideListener != null)
                    guideListener.onTicket();
                break;
            case R.id.hotelLayout:
                if (guideListener != null)
                    guideListener.onHotel();
                break;
            case R.id.WiFiLayout:
                if (guideListener != null)
                    guideListener.onWiFi();
                break;
            case R.id.carLayout:
                if (guideListener != null)
                    guideListener.onCar();
                break;
            case R.id.guideLayout:
                if (guideListener != null)
                    guideListener.onGuide();
                break;
        }
    }

    /**
     * One callback per tile; implementers must provide all five, even for tiles they do not act
     * on.
     */
    public interface OnGuideListener {
        void onTicket();

        void onHotel();

        void onWiFi();

        void onCar();

        void onGuide();
    }
}
