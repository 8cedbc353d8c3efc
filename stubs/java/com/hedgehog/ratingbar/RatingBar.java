// Stand-in for com.hedgehog.ratingbar.RatingBar (hedgehog RatingBar, not on Maven Central): a row of
// stars showing a score with half stars, e.g. setStar(3.5f) shows 3 full, 1 half and 1 empty star.
// XML attributes (res/values/attrs_ui.xml, styleable RatingBar): starCount, starEmpty, starFill,
// starHalf, starImageSize, starPadding.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.gulltour.Android.global.R;

public class RatingBar extends LinearLayout {
    private final int starEmpty;
    private final int starFill;
    private final int starHalf;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        int starCount = a.getInt(R.styleable.RatingBar_starCount, 5);
        int size = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, (int) (15 * density));
        int padding = a.getDimensionPixelSize(R.styleable.RatingBar_starPadding, (int) (2 * density));
        starEmpty = a.getResourceId(R.styleable.RatingBar_starEmpty, 0);
        starFill = a.getResourceId(R.styleable.RatingBar_starFill, 0);
        starHalf = a.getResourceId(R.styleable.RatingBar_starHalf, 0);
        a.recycle();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = padding;
            addView(star, params);
        }
        setStar(0);
    }

    /** Fills stars up to the score; a fraction of a half or more shows a half star. */
    public void setStar(float starCount) {
        int full = (int) starCount;
        boolean half = starCount - full >= 0.5f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                show(star, starFill, dot(0xFFFF9800));
            } else if (i == full && half) {
                show(star, starHalf, halfDot());
            } else {
                show(star, starEmpty, dot(0xFFDDDDDD));
            }
        }
    }

    /** The drawable the layout set, else a grey or orange dot (the half one filled on its left). */
    private static void show(ImageView star, int resId, Drawable fallback) {
        if (resId != 0) {
            star.setImageResource(resId);
        } else {
            star.setImageDrawable(fallback);
        }
    }

    private static Drawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private static Drawable halfDot() {
        ClipDrawable left = new ClipDrawable(dot(0xFFFF9800), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        left.setLevel(5000);
        return new LayerDrawable(new Drawable[]{dot(0xFFDDDDDD), left});
    }
}
