/*
 * Static helpers that load an image URL into an ImageView through Glide. One helper centre-crops
 * the image and then rounds its corners; the other crops it to a circle using
 * GlideCircleTransform. The transformations run in the order passed, so the corners are rounded on
 * the already cropped bitmap.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide加载图片
 */
public class GlideUtils {

    /**
     * 居中裁剪并加radiusDp的圆角
     */
    public static void loadRoundImageView(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs first so RoundTransform rounds the final visible rectangle, not the
        // uncropped image.
        Glide.with(context).load(url).transform(new CenterCrop(context), new RoundTransform(context, radiusDp)).into(imageView);
    }

    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * Paints the whole bitmap as a rounded rectangle with a fixed corner radius in pixels.
     */
    private static class RoundTransform extends BitmapTransformation {
        private float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels using the system display density, for example 5 dp at density
            // 2 gives a 10 pixel radius.
            radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP only matters outside the bitmap. Here the rectangle matches its size exactly,
            // so every pixel comes from the source.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so images rounded with different radii are cached as
            // different results.
            return getClass().getName() + radius;
        }
    }
}
