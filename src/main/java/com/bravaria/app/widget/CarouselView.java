/*
 * Wraps a CarouselPager, a ViewPager subclass that fills this FrameLayout. setAdapter puts the
 * caller's Adapter behind a PagerAdapter and starts the timer. mTurn then advances the page on a
 * main-looper Handler and reposts itself. Attaching to the window restarts the timer once an
 * adapter exists, and detaching removes the pending turn. timerCancelled makes cancelTimer outlast
 * any later startTimer call. The locked flag in CarouselPager is read on every touch event.
 */
package com.bravaria.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager of the views an Adapter gives, turning to the next page every few seconds and back to
 * the first after the last. cancelTimer() stops the turning; setSlide(true) also stops the
 * user's swiping.
 */
public class CarouselView extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final CarouselPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Adapter mAdapter;
    /**
     * Once true, startTimer no longer posts, so neither a new adapter nor reattaching resumes the
     * turning.
     */
    private boolean timerCancelled;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // A missing adapter counts as 0 pages. With 3 pages on page 2, the next item is (2 +
            // 1) % 3 = 0.
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            // With fewer than two pages the chain ends; only startTimer can begin it again.
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new CarouselPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        // The PagerAdapter below reads mAdapter on each call, so it serves the adapter most
        // recently set here.
        mAdapter = adapter;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // When isEmpty is true, the pager shows no pages whatever getCount returns.
                return mAdapter.isEmpty() ? 0 : mAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is asked of the Adapter each time the pager creates a page, and that
                // view is also the page key.
                View view = mAdapter.getView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // startTimer clears any pending turn first, so repeated setAdapter calls leave a single
        // chain.
        startTimer();
    }

    /**
     * Stops the automatic turning of pages; it does not start again.
     */
    public void cancelTimer() {
        timerCancelled = true;
        mHandler.removeCallbacks(mTurn);
    }

    /**
     * true locks the pages against swiping, false lets the user swipe them.
     */
    public void setSlide(boolean lock) {
        // Takes effect on the next touch event, since CarouselPager checks the flag each time.
        mPager.locked = lock;
    }

    private void startTimer() {
        // Removing before posting keeps at most one mTurn pending.
        mHandler.removeCallbacks(mTurn);
        if (!timerCancelled) {
            mHandler.postDelayed(mTurn, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turns are posted while the view is off the window.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only once an adapter exists; startTimer still honours timerCancelled.
        if (mAdapter != null) {
            startTimer();
        }
    }

    public interface Adapter {
        boolean isEmpty();

        View getView(int position);

        int getCount();
    }

    private static class CarouselPager extends ViewPager {
        /**
         * False by default, so swiping is allowed until setSlide(true).
         */
        boolean locked;

        CarouselPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When locked, super is skipped and the pager never takes the gesture from its
            // children, so they still get their touches.
            return !locked && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // When locked, the pager neither consumes nor acts on the event, so no drag or fling
            // happens.
            return !locked && super.onTouchEvent(ev);
        }
    }
}
