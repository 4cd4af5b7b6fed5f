/*
 * Applies bitmap effects and returns new bitmaps or views the result. blur shrinks the source by
 * BLUR_SCALE, runs the private boxBlur over the pixel array, and sets the result as the view's
 * background. The grey and rounded versions are drawn onto fresh ARGB_8888 bitmaps, and the input
 * is left unchanged.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Bitmap effects: blurred backgrounds (call screen), grey avatars of offline users, rounded
 * placeholders for chat images.
 */
public class ImageUtil {
    /**
     * Shrinking first makes the blur wider and cheaper. A 1080x1920 source becomes 135x240, so a
     * radius-2 (5x5) box covers a 40x40 area of the original and runs on 1/64 of the pixels.
     */
    private static final int BLUR_SCALE = 8;
    private static final int BLUR_RADIUS = 2;

    /** Sets a blurred copy of bitmap as the view's background. */
    public static void blur(Bitmap bitmap, View view, Context context) {
        if (bitmap == null || view == null) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / BLUR_SCALE);
        int h = Math.max(1, bitmap.getHeight() / BLUR_SCALE);
        // Copied into a mutable ARGB_8888 bitmap because setPixels needs one. Math.max keeps tiny
        // sources at least 1x1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        small.setPixels(boxBlur(pixels, w, h), 0, w, 0, 0, w, h);
        // The small bitmap is stretched to the view's size, which smooths it further.
        view.setBackground(new BitmapDrawable(context.getResources(), small));
    }

    private static int[] boxBlur(int[] src, int w, int h) {
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Edge pixels average only the neighbours that exist, so n is 9 at a corner and 25
                // inside.
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) {
                        continue;
                    }
                    for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) {
                            continue;
                        }
                        int p = src[yy * w + xx];
                        // The unsigned shift keeps alpha in 0 to 255 instead of letting the sign
                        // bit make it negative.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    /** A greyscale copy of the bitmap. */
    public static Bitmap convertGreyImg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all colour while keeping brightness and alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }

    /** The bitmap scaled to width x height with rounded corners. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        // The corner radius is a tenth of the shorter side, so 200x150 gives 15.
        float radius = Math.min(width, height) / 10f;
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps image pixels only where the rounded rectangle was painted, which gives the
        // corners. The source is scaled to width x height as it is drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint);
        return output;
    }
}
