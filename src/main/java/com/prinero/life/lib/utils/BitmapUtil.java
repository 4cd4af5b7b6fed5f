/*
 * Writes a bitmap to a file as JPEG at quality 80. Returns false for null input or an I/O error,
 * and closes the stream on every path.
 */
package com.prinero.life.lib.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files as JPEG.
 */
public class BitmapUtil {

    /**
     * BitmapCompressor measures JPEG size at this same quality, so files saved here match the size
     * it aimed for.
     */
    public static final int JPEG_QUALITY = 80;

    public static boolean saveBitmapFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
