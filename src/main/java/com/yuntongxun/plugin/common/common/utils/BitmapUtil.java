/* Saves bitmaps as JPEG files. */
package com.yuntongxun.plugin.common.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
    /**
     * Creates missing parent folders, then writes a JPEG at quality 90 over any existing file.
     * Returns false for null input or any write or compress failure.
     */
    public static boolean saveBitmapToLocalSDCard(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File f = new File(path);
        if (f.getParentFile() != null) {
            // The mkdirs result is ignored; if the folder is still missing, opening the stream
            // throws and the method returns false.
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static String saveBitmapToLocal(String name, Bitmap bitmap) {
        // The file name is the md5 of name, so the same name always maps to the same file, which
        // is then overwritten. Returns the path on success, or null.
        String path = FileAccessor.getAvatarPathName() + "/" + DemoUtils.md5(name) + ".jpg";
        return saveBitmapToLocalSDCard(bitmap, path) ? path : null;
    }
}
