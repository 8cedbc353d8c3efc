/*
 * Shows a CarouselView of advertisement thumbnails with a destination label over it. Tapping the
 * label calls the HomeFragment destination listener when one is set. setData stores the list and
 * installs a new adapter. The adapter reads the stored list whenever the carousel asks for a count
 * or a page, so its pages come from the latest setData call.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.bravaria.app.widget.CarouselView;
import com.bravaria.gulltour.home.mvp.model.Advertisement;
import com.bravaria.gulltour.home.ui.HomeFragment;

import java.util.List;

public class GeneralizeView extends FrameLayout {
    @BindView(R.id.generalPager)
    CarouselView mGeneralPager;
    @BindView(R.id.destination)
    TextView mDestination;

    /**
     * Shared with the Adapter, which indexes into it on every getView call.
     */
    private List<Advertisement> mData;
    HomeFragment.OnDestinationListener onDestinationListener;

    public void setOnDestinationListener(HomeFragment.OnDestinationListener onDestinationListener) {
        this.onDestinationListener = onDestinationListener;
    }

    public GeneralizeView(@NonNull Context context) {
        this(context, null);
    }

    public GeneralizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralizeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        View view = View.inflate(getContext(), R.layout.widget_generalized_view, this);
        ButterKnife.bind(view);
    }


    @OnClick(R.id.destination)
    public void onViewClicked() {
        if (onDestinationListener != null) {
            onDestinationListener.onClick();
        }
    }

    /**
     * data must be non-null, since its size is read before anything else.
     */
    public void setData(List<Advertisement> data) {
        mData = data;
        Adapter adapter = new Adapter();
        // a single advertisement neither auto-scrolls nor slides
        if (data.size() == 1) {
            mGeneralPager.cancelTimer();
            mGeneralPager.setSlide(true);
        }
        mGeneralPager.setAdapter(adapter);
    }


    private class Adapter implements CarouselView.Adapter {

        @Override
        public boolean isEmpty() {
            return false;
        }

        /**
         * Each call builds a fresh ImageView, center-cropped to fill the page, and loads the
         * thumbnail at that position through the cached image loader.
         */
        @Override
        public View getView(int position) {
            ImageView advertist = new ImageView(getContext());
            advertist.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().intoImageWithCache(getContext(), advertist, mData.get(position).getThumb());
            return advertist;
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list has been set.
            return mData == null ? 0 : mData.size();
        }
    }

    /**
     * Forwards to the carousel, so the owner can stop its timer without reaching the inner pager.
     */
    public void cancelTimer() {
        mGeneralPager.cancelTimer();
    }

    public void setDescVisible(boolean show) {
        // GONE removes the label from layout entirely rather than leaving an empty gap.
        mDestination.setVisibility(show ? VISIBLE : GONE);
    }


}
