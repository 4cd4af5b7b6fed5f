/* Crop and read a picked photo. */
package com.yuntongxun.plugin.common.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class CameraUtils {
    /**
     * Request code for startActivityForResult; match it in onActivityResult before calling
     * checkImage.
     */
    public static final int CROP_PHOTO = 0x13;

    public static void doCropPhoto(Activity activity, File file, Intent data) {
        // Prefers the URI carried by the result intent and uses the file only when there is none.
        Uri uri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(file);
        crop(activity, uri);
    }

    public static void doCropPhoto(Activity activity, String path) {
        crop(activity, Uri.fromFile(new File(path)));
    }

    public static void doCropPhoto(Activity activity, File file) {
        crop(activity, Uri.fromFile(file));
    }

    private static void crop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a square 1:1 crop scaled to 200x200 px and returned inline in the result's
        // "data" extra.
        intent.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 200).putExtra("outputY", 200).putExtra("return-data", true);
        activity.startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Reads the inline "data" bitmap first, then tries decoding the file at the result URI's path.
     * Returns null when data is null or neither source yields a bitmap.
     */
    public static Bitmap checkImage(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        Bitmap b = data.getParcelableExtra("data");
        if (b == null && data.getData() != null && data.getData().getPath() != null) {
            b = BitmapFactory.decodeFile(data.getData().getPath());
        }
        return b;
    }
}
