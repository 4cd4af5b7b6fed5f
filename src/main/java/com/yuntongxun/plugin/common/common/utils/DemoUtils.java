/* Assorted helpers of the IM screens: file names, bitmaps, voice length, md5, device names. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Static helpers. File paths come from FileAccessor, errors are logged through LogUtil, and hashes
 * come from MD5Util.
 */
public class DemoUtils {
    public static String md5(String s) {
        return MD5Util.md5(s);
    }

    public static String getExtensionName(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // "a.jpg" gives "jpg"; "a." and "a" give ""; for ".cfg" the dot is at index 0, so the
        // result is "cfg".
        return dot > -1 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    public static String getFilename(String path) {
        if (path == null) {
            return "";
        }
        // Last path segment; for "dir/x.amr" the result is "x.amr".
        return new File(path).getName();
    }

    public static int getInt(String s, int def) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42; null or non-numeric text gives
            // def through the catch.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static String listToString(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // The separator goes only between items; null items are appended as "null".
                if (sb.length() > 0) {
                    sb.append(sep);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static Drawable getDrawables(Context context, int resId) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        if (d != null) {
            // Sets intrinsic bounds so the drawable can go straight into setCompoundDrawables,
            // which draws nothing without bounds.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    }

    /** Length of a recorded voice file in whole seconds. */
    public static int calculateVoiceTime(String path) {
        if (path == null || !new File(path).exists()) {
            return 0;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            // getDuration is in milliseconds and the division truncates, so 2900 ms gives 2.
            return mp.getDuration() / 1000;
        } catch (Exception e) {
            // If the player cannot read the file, the length is estimated as file bytes divided by
            // 1600; 16000 bytes gives 10.
            return (int) (new File(path).length() / 1600);
        } finally {
            // Runs after either return, so the player is released on every path.
            mp.release();
        }
    }

    public static String getDeviceWithType(int type) {
        // Unlisted types give an empty string.
        switch (type) {
            case 1: return "Android";
            case 2: return "iPhone";
            case 10: return "PC";
            case 11: return "Web";
            default: return "";
        }
    }

    public static String getNetWorkWithType(int type) {
        switch (type) {
            case 1: return "WIFI在线";
            case 2: return "4G在线";
            case 3: return "3G在线";
            case 4: return "2G在线";
            // Any unlisted type gets the plain online label.
            default: return "在线";
        }
    }

    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decodes only the dimensions into outWidth and outHeight, with no pixel memory.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    public static int getBitmapDegrees(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Decodes a picture at most 960 pixels on its long side. */
    public static Bitmap getSuitableBitmap(String path) {
        BitmapFactory.Options o = getBitmapOptions(path);
        int max = Math.max(o.outWidth, o.outHeight);
        o.inSampleSize = 1;
        // The sample size doubles until the long side divided by it is at most 960. A 4000 px side
        // gives 2 (2000), then 4 (1000), then 8 (500), so the result is 8.
        while (max / o.inSampleSize > 960) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    public static boolean rotateCreateBitmap(String src, int angle, Bitmap.CompressFormat format, String dir, String name) {
        Bitmap b = getSuitableBitmap(src);
        if (b == null) {
            return false;
        }
        // An angle of 0 skips rotation; the scaled bitmap is saved as is.
        if (angle != 0) {
            Matrix m = new Matrix();
            m.setRotate(angle);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        }
        // Writes into dir, which this method does not create; returns false if the folder is
        // missing or the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return b.compress(format, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveImage(String path) {
        // The file name is the current time in milliseconds plus .jpg.
        return copyTo(path, FileAccessor.getImagePathName(), System.currentTimeMillis() + ".jpg");
    }

    public static boolean saveMp4(String path) {
        return copyTo(path, FileAccessor.getVideoPathName(), System.currentTimeMillis() + ".mp4");
    }

    /**
     * Returns false when the source is null or missing, or any read or write fails; dir is not
     * created here.
     */
    private static boolean copyTo(String path, File dir, String name) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(path); FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The player releases itself when playback completes. Any setup failure is logged and the
     * player released here, so the declared IOException is not thrown by this body.
     */
    public static void playNotifycationMusic(Context context, String asset) throws java.io.IOException {
        MediaPlayer mp = new MediaPlayer();
        try (android.content.res.AssetFileDescriptor fd = context.getAssets().openFd(asset)) {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    p.release();
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            mp.release();
            LogUtil.d("playNotifycationMusic " + e);
        }
    }

    /** True when the server's version is newer than the installed one. */
    public static boolean checkUpdater(String serverVersion) {
        String local = com.yuntongxun.plugin.common.RongXinApplicationContext.getVersion();
        if (serverVersion == null || local == null) {
            return false;
        }
        // Compares the dot-separated parts as numbers, treating missing or non-numeric parts as 0.
        // "1.10" against "1.9" is 10 > 9, so true. "1.2" against "1.2.0" is equal, so false.
        String[] a = serverVersion.split("\\."), b = local.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? getInt(a[i], 0) : 0, y = i < b.length ? getInt(b[i], 0) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
