/* Prepares a picture for sending: writes a scaled JPEG (or the GIF as is) and its thumbnail into the image folder. */
package com.yuntongxun.plugin.im.dao.dbtools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yuntongxun.plugin.common.common.utils.BitmapUtil;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.MD5Util;
import com.yuntongxun.plugin.im.dao.bean.RXImgInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lazily created singleton, without locking. Returned RXImgInfo paths are bare file names inside
 * FileAccessor.getImagePathName().
 */
public class DBRXImgInfoTools {
    /**
     * Bound used for the sent image. Example: a 4000x3000 picture gets sample 4 in decode and is
     * stored as 1000x750.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Bound used for the thumbnail, decoded separately from the source file.
     */
    private static final int THUMB_SIDE = 200;
    private static DBRXImgInfoTools mInstance;

    public static DBRXImgInfoTools getInstance() {
        if (mInstance == null) {
            mInstance = new DBRXImgInfoTools();
        }
        return mInstance;
    }

    private static String baseName(String path) {
        // The current time is hashed in with the path, so sending the same picture twice gives
        // distinct file names; the big image, the GIF and the thumbnail share this base.
        return MD5Util.md5(path + System.currentTimeMillis());
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The first pass reads only the width and height, without allocating pixels.
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // The sample factor doubles because inSampleSize works in powers of two, and it stops once
        // both sides fit within maxSide times sample.
        while (o.outWidth > maxSide * sample || o.outHeight > maxSide * sample) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, o);
    }

    private static String thumb(String path, String name) {
        Bitmap b = decode(path, THUMB_SIDE);
        if (b == null) {
            return null;
        }
        // The thumbnail is named after the big image's base, with "_thum.jpg" appended.
        String thumbName = name + "_thum.jpg";
        BitmapUtil.saveBitmapToLocalSDCard(b, new File(FileAccessor.getImagePathName(), thumbName).getAbsolutePath());
        // Only the file name is returned; readers join it with the image folder.
        return thumbName;
    }

    /** Scales the picture down to at most 1280 px a side; null when it cannot be decoded. */
    public RXImgInfo createImgInfo(String path) {
        Bitmap big = decode(path, MAX_SIDE);
        if (big == null) {
            return null;
        }
        String name = baseName(path);
        RXImgInfo info = new RXImgInfo();
        info.setBigImgPath(name + ".jpg");
        // A failed save gives null even though decoding worked.
        if (!BitmapUtil.saveBitmapToLocalSDCard(big, new File(FileAccessor.getImagePathName(), name + ".jpg").getAbsolutePath())) {
            return null;
        }
        // The thumbnail path may be null if the second decode fails.
        info.setThumbImgPath(thumb(path, name));
        return info;
    }

    /** A GIF is copied unchanged so it keeps animating. */
    public RXImgInfo createGIFImgInfo(String path) {
        String name = baseName(path);
        File out = new File(FileAccessor.getImagePathName(), name + ".gif");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(path);
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read signals end of stream, leaving the GIF bytes
            // unchanged.
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Any read or write failure gives null instead of an info object.
            return null;
        } finally {
            try {
                // Both streams are closed whether or not the copy succeeded; close errors are
                // ignored.
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
        RXImgInfo info = new RXImgInfo();
        info.setBigImgPath(out.getName());
        // The thumbnail is a still JPEG decoded from the source file.
        info.setThumbImgPath(thumb(path, name));
        info.setIsGif(true);
        return info;
    }
}
