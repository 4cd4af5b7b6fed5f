/* Avatar and picture loading with Glide. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public class ImageLoaderUtils {
    public static void loadImage(int placeholder, String url, ImageView view) {
        if (view == null) {
            return;
        }
        // Empty here also covers whitespace and the text "null"; these show the placeholder at
        // once without starting a Glide request.
        if (TextUtil.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        // The same resource covers both the loading state and the failure state.
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void displayContactAvatarWithSex(String md5, String url, ImageView view, String sex) {
        display(md5, url, view, sex);
    }

    public static void displayChattingAvatarWithSex(String md5, String url, ImageView view, String sex) {
        display(md5, url, view, sex);
    }

    /**
     * Both public avatar methods end here and behave the same way.
     */
    private static void display(String md5, String url, ImageView view, String sex) {
        int res = "2".equals(sex) ? com.yuntongxun.plugin.common.R.drawable.personal_center_head_portrait
                : com.yuntongxun.plugin.common.R.drawable.personal_center_head_portrait;
        if (TextUtil.isEmpty(url)) {
            view.setImageResource(res);
            return;
        }
        // The signature joins the cache key, so a new md5 forces a fresh load of an unchanged url.
        // Without an md5, the url itself is used.
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().placeholder(res).error(res)
                .signature(new ObjectKey(md5 == null ? url : md5))).into(view);
    }

    /** Crops a bitmap to a circle. */
    public static class GlideCircleTransform extends BitmapTransformation {
        /**
         * The context is not used.
         */
        public GlideCircleTransform(Context context) {
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
            // Centre-crops to a square of the shorter side: a 200x100 source gives size 100, taken
            // from x 50 and y 0, then drawn as a circle of radius 50.
            int size = Math.min(src.getWidth(), src.getHeight());
            // ARGB_8888 keeps an alpha channel, so the area outside the circle can stay
            // transparent.
            Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(out);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap sq = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
            p.setShader(new BitmapShader(sq, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            c.drawCircle(size / 2f, size / 2f, size / 2f, p);
            return out;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest md) {
            // updateDiskCacheKey, equals and hashCode all use the same constant. Every instance
            // therefore counts as the same transformation, and Glide's caches share its results.
            md.update("GlideCircleTransform".getBytes());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideCircleTransform;
        }

        @Override
        public int hashCode() {
            return "GlideCircleTransform".hashCode();
        }
    }
}
