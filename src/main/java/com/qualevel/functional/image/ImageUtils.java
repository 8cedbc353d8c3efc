/*
 * Wraps Glide so each caller loads a url or app resource into an ImageView through one shared
 * instance. Each method picks a disk cache mode: none for plain loads, or all for the cached ones.
 * The round variants also add a RoundTransformation that redraws the decoded bitmap inside a
 * rounded rectangle. The transformation's id includes the radius, so cached results made with
 * different radii stay apart.
 */
package com.qualevel.functional.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The app's image loader, backed by Glide. "Cache" loads keep every size in the disk cache;
 * "Round" loads clip the picture to corners of the given radius in pixels.
 */
public class ImageUtils {
    /**
     * Created eagerly; the class has no fields, so every caller shares this one object.
     */
    private static final ImageUtils ourInstance = new ImageUtils();

    public static ImageUtils getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to reach the loader.
     */
    private ImageUtils() {
    }

    /**
     * Loads url without the disk cache.
     */
    public void intoImage(Context context, ImageView imageView, String url) {
        // With NONE, neither the downloaded source nor the decoded result is written to disk, so a
        // reload after a memory cache miss fetches url again.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public void intoImageWithCache(Context context, ImageView imageView, String url) {
        // ALL keeps both the original download and the transformed result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Loads a drawable or mipmap of the app.
     */
    public void intoImageWithCache(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void intoImageWithRoundCache(Context context, ImageView imageView, String url, int radius) {
        // The rounding runs on the decoded image before the result is cached, so a later load of
        // the same url and radius can be served from disk already rounded.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundTransformation(context, radius)).into(imageView);
    }

    public void intoImageWithRoundCache(Context context, ImageView imageView, int resId, int radius) {
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundTransformation(context, radius)).into(imageView);
    }

    /**
     * Like intoImageWithRoundCache, but decodes url as a still bitmap (a GIF shows its first
     * frame).
     */
    public void intoImageWithRoundCacheBitMap(Context context, ImageView imageView, String url, int radius) {
        // asBitmap turns the request into a bitmap-only builder, which takes the transformation
        // through transform rather than bitmapTransform.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundTransformation(context, radius)).into(imageView);
    }

    /**
     * Clips a bitmap to rounded corners of radius pixels.
     */
    private static class RoundTransformation extends BitmapTransformation {
        /**
         * Kept as a float because drawRoundRect takes float corner radii.
         */
        private final float radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used, so the result keeps the source size: an 800x600
            // source stays 800x600 whatever the view size, and radius counts in source pixels, not
            // view pixels.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            // The pool returns null when it holds no free bitmap of this size and config, so a new
            // one is allocated.
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader paints the source's own pixels wherever the rounded rect is filled. CLAMP
            // does not come into play, because the rect covers exactly the source bounds.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // This id goes into Glide's cache key, so results of the same url at radius 8 and
            // radius 16 are cached apart.
            return "RoundTransformation" + radius;
        }
    }
}
