/*
 * Starts the system image picker or the camera for a web page that needs a picture. Both methods
 * return immediately; the result arrives later in the activity's onActivityResult under the given
 * requestCode.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 网页选图：从相册选一张图片，或拍照存到 imageUri；结果回到 activity 的 onActivityResult(requestCode)。
 */
public class PhotoUtils {

    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Restricts the picker to images in external media; the result Intent's data is the Uri of
        // the chosen image.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes the full photo to imageUri, so the caller reads the
        // picture from that Uri rather than from the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Grants write access so the camera app can write to a content Uri that belongs to this
        // app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
