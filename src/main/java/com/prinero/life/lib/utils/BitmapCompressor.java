package com.prinero.life.lib.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a bitmap until its JPEG (quality BitmapUtil.JPEG_QUALITY) fits the given size in KB.
 */
public class BitmapCompressor {

    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        long maxBytes = maxKb * 1024L;
        Bitmap result = bitmap;
        while (jpegSize(result) > maxBytes && result.getWidth() > 1 && result.getHeight() > 1) {
            // Each step keeps 70% of each side, about half the pixels.
            int w = Math.max(1, (int) (result.getWidth() * 0.7f));
            int h = Math.max(1, (int) (result.getHeight() * 0.7f));
            Bitmap scaled = Bitmap.createScaledBitmap(result, w, h, true);
            if (result != bitmap) {
                result.recycle();
            }
            result = scaled;
        }
        return result;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, BitmapUtil.JPEG_QUALITY, out);
        return out.size();
    }
}
