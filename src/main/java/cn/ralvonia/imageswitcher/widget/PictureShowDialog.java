/*
 * Builds a full-screen dialog entirely in code: a black FrameLayout that holds a ViewPager filling
 * it and a page-index TextView pinned to the bottom centre. loadRemoteImage installs an adapter
 * that creates one ImageView per URL and fills it through GlideImageLoader with the context passed
 * at load time. A main-looper Handler runs mRotation every INTERVAL ms to advance the pager,
 * wrapping to the first page after the last. The page-change listener keeps the index text in step
 * with both swipes and automatic turns. Rotation stops on stopAutoRotation, in onStop, or on its
 * own when there are fewer than two URLs.
 */
package cn.ralvonia.imageswitcher.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvonia.imageswitcher.module.InterfaceImageLoader;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: pages through remote images, shows "position/count" and closes on a
 * tap. After loadRemoteImage it turns to the next image every few seconds until
 * stopAutoRotation() is called.
 */
public class PictureShowDialog extends Dialog {
    /**
     * Delay in milliseconds before the first automatic turn and between each later turn.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager mPager;
    private final TextView mIndex;
    private final InterfaceImageLoader mImageLoader = new GlideImageLoader();
    /**
     * Bound to the main looper so that mRotation touches the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty so that showIndex and mRotation work before loadRemoteImage is called;
     * loadRemoteImage replaces it with the caller's list itself.
     */
    private List<String> mUrls = new ArrayList<>();
    /**
     * Context given to the image loader for every page the adapter creates.
     */
    private Context mLoadContext;

    private final Runnable mRotation = new Runnable() {
        @Override
        public void run() {
            // The count is read on each run, so a change to the list is seen on the next turn.
            int count = mUrls.size();
            if (count > 1) {
                // Wraps at the end: with 4 URLs on item 3, (3 + 1) % 4 = 0 goes back to the first
                // page.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                // Reposts only when there are two or more URLs; otherwise the chain ends until the
                // next loadRemoteImage.
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public PictureShowDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        mPager = new ViewPager(context);
        root.addView(mPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndex = new TextView(context);
        mIndex.setTextColor(Color.WHITE);
        mIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24dp to pixels for the screen density; at density 2.0 this gives 48px.
        indexParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        root.addView(mIndex, indexParams);

        // Updates the index on every page change, whether it comes from a swipe or from mRotation.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        setContentView(root);
    }

    /**
     * Shows the images of urls, opened at startPosition, and starts the automatic turning.
     */
    public void loadRemoteImage(List<String> urls, Context context, int startPosition) {
        // A null list becomes empty, so the adapter reports 0 pages, the index is blank and
        // mRotation ends on its first run.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mLoadContext = context;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads mUrls on each call rather than keeping a size from when the adapter was
                // set.
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any image closes the dialog, and onStop then removes the
                        // pending rotation.
                        dismiss();
                    }
                });
                container.addView(imageView);
                mImageLoader.displayImage(mLoadContext, mUrls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(startPosition, false);
        // Set directly, because setCurrentItem does not report a selection when the item does not
        // change.
        showIndex(startPosition);
        // Removing first leaves one pending callback after repeated loads, not two chains that
        // would turn pages twice as fast.
        mHandler.removeCallbacks(mRotation);
        mHandler.postDelayed(mRotation, INTERVAL);
    }

    public void stopAutoRotation() {
        // Rotation stays off until loadRemoteImage posts it again.
        mHandler.removeCallbacks(mRotation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the turning once the dialog is no longer shown.
        mHandler.removeCallbacks(mRotation);
    }

    private void showIndex(int position) {
        // Shows a one-based position: position 0 of 5 URLs reads "1/5"; with no URLs the text is
        // blank.
        mIndex.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    /**
     * Loads the remote image with Glide.
     */
    private static class GlideImageLoader implements InterfaceImageLoader {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide loads the path and sets the result into the view, bound to the context passed
            // in.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
