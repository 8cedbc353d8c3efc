/*
 * Shows a rate image and text beside a ViewFlipper that cycles through weather cards, and reports
 * taps on either area through onClickListener. Each setWeather variant clears the flipper,
 * inflates one card per entry through generateView and then may start flipping every 4 seconds;
 * stopFilper stops the flipper and empties it. The view subscribes to the TourEvent bus from
 * construction, and mRegistered pairs registration with window attach and detach. tag keeps a
 * weather_loop payload until a non-empty one is stored.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherRateView extends LinearLayout {

    @BindView(R.id.rateImg)
    ImageView mRateImg;
    @BindView(R.id.rateText)
    TextView mRateText;
    @BindView(R.id.rateLayout)
    LinearLayout mRateLayout;
    @BindView(R.id.weatherFlipper)
    ViewFlipper mWeatherFliper;

    /**
     * Null is allowed. Taps are then ignored, and a flipper tap does not stop the flipping.
     */
    onClickListener listener ;

    /**
     * Set from weather_loop events only while it is null or empty, and not overwritten once it
     * holds a non-empty value. No method in this class reads it.
     */
    private String tag;

    /**
     * True while this view is registered on TourEvent. It prevents a second registration on the
     * first attach after construction and a second unregistration on detach.
     */
    private boolean mRegistered;

    public void setWeatherRateListener(onClickListener langListener)
    {
        this.listener = langListener;
    }

    public WeatherRateView(Context context) {
        this(context, null, 0);
    }

    public WeatherRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp()
    {
        View view = View.inflate(getContext(), R.layout.widget_weather_rate_view, this);
        ButterKnife.bind(view);
        // Registers on the TourEvent bus at construction. It is unregistered when detached from
        // the window and registered again when attached.
        TourEvent.getInstance().regist(this);
        mRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after construction finds mRegistered already true and skips.
        // Re-registration happens only after a detach.
        if (!mRegistered) {
            TourEvent.getInstance().regist(this);
            mRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRegistered) {
            TourEvent.getInstance().unregist(this);
            mRegistered = false;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // This call runs whatever the value of mRegistered.
        TourEvent.getInstance().unregist(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity<String> t) {
        // Events whose tag is not weather_loop are ignored. A stored empty payload still lets the
        // next event replace it.
        if(t.tag.equals("weather_loop"))
            if(TextUtils.isEmpty(tag))
                tag = t.data;
    }

    public void setRateImg(int id)
    {
        ImageUtils.getInstance().intoImageWithCache(getContext(), mRateImg, id);
    }

    public void setRateImg(String url)
    {
        ImageUtils.getInstance().intoImageWithCache(getContext(), mRateImg, url);
    }

    public void setRateText(String text)
    {
        mRateText.setText(text);
    }

    /**
     * Leaves the flipper empty until a later setWeather call refills it.
     */
    public void stopFilper()
    {
        mWeatherFliper.stopFlipping();
        mWeatherFliper.removeAllViews();
    }

    /**
     * Each string becomes one card, and all cards share the same image resource. Flipping starts
     * even when there are zero cards or only one.
     */
    public void setWeather(int img, String weathers[])
    {
        mWeatherFliper.stopFlipping();
        mWeatherFliper.removeAllViews();

        for(String weather : weathers)
        {
            generateView(img, weather);
        }

        startAnim();
    }

    /**
     * A null list leaves the flipper empty and stopped. Each card's text has three lines. The
     * first line is the name with the English name appended directly, the second is the condition
     * text, and the third is forecast index 0's low, a tilde, its high and the centigrade symbol.
     * That third line reads like 12~20 followed by the symbol, and an empty forecast list throws.
     */
    public void setWeather(ArrayList<WeatherEntity> entities)
    {
        mWeatherFliper.stopFlipping();
        mWeatherFliper.removeAllViews();

        if(entities != null)
        {
            for(WeatherEntity entity : entities )
            {
                StringBuffer sb = new StringBuffer();
                sb.append(entity.getName())
                        .append(entity.getEnglish_name())
                        .append("\n")
                        .append(entity.getWeather().getItem().getCondition().getText())
                        .append("\n")
                        .append(entity.getWeather().getItem().getForecast().get(0).getLow())
                        .append("~")
                        .append(entity.getWeather().getItem().getForecast().get(0).getHigh())
                        .append(getContext().getString(R.string.centigrade_symbol));

                // The icon resource comes from Utils.getWeatherIcon, keyed by the condition code
                // converted to a string.
                int img = com.bravaria.gulltour.app.util.Utils.getWeatherIcon( String.valueOf(Integer.valueOf(entity.getWeather().getItem().getCondition().getCode())));
                generateView(img, sb.toString());
            }

            // A single card is left still instead of flipping to itself. Two or more cards start
            // cycling.
            if(entities.size() > 1 )
                startAnim();
            else
                mWeatherFliper.stopFlipping();
        }
    }

    public void setWeather(String url, String weathers[])
    {
        mWeatherFliper.stopFlipping();
        mWeatherFliper.removeAllViews();

        for(String weather : weathers)
        {
            generateView(url, weather);
        }

        startAnim();
    }

    private void generateView(String url, String weather)
    {
        // The card is inflated with a null root, so it starts detached. addView then gives it
        // match-parent params, because the layout file's root params are not applied without a
        // parent.
        View view = View.inflate(getContext(), R.layout.weather_flipper, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.weatherImg);
        TextView textView = (TextView) view.findViewById(R.id.weatherText);

        ImageUtils.getInstance().intoImageWithCache(getContext(), imageView, url);
        textView.setText(weather);

        // Each card fills the flipper, so only one card is visible at a time.
        ViewFlipper.LayoutParams params = new ViewFlipper.LayoutParams(ViewFlipper.LayoutParams.MATCH_PARENT, ViewFlipper.LayoutParams.MATCH_PARENT);

        mWeatherFliper.addView(view, params);
    }

    private void generateView(int res, String weather)
    {
        View view = View.inflate(getContext(), R.layout.weather_flipper, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.weatherImg);
        TextView textView = (TextView) view.findViewById(R.id.weatherText);

        ImageUtils.getInstance().intoImageWithCache(getContext(), imageView, res);
        textView.setText(weather);

        ViewFlipper.LayoutParams params = new ViewFlipper.LayoutParams(ViewFlipper.LayoutParams.MATCH_PARENT, ViewFlipper.LayoutParams.MATCH_PARENT);

        mWeatherFliper.addView(view, params);
    }

    private void startAnim()
    {
        // The flipper waits 4000 ms between cards. The interval is set before each start, so every
        // setWeather path uses the same timing.
        mWeatherFliper.setFlipInterval(4000);
        mWeatherFliper.startFlipping();
    }

    @OnClick({R.id.rateLayout, R.id.weatherFlipper})
    public void onViewClicked(View view) {
        // One method serves both bound views, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.rateLayout:
                if(listener != null)
                    listener.onRate();
                break;
            case R.id.weatherFlipper:
                if(listener != null)
                {
                    // Flipping stops before the callback so the tapped card stays on screen. It
                    // starts again only through a later setWeather with more than one entry, or
                    // with string entries.
                    mWeatherFliper.stopFlipping();
                    listener.onWeather();
                }
                break;
            default:
                break;
        }
    }

    public interface onClickListener
    {
        void onRate();
        void onWeather();
    }
}
