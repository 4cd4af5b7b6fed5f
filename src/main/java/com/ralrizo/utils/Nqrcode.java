/*
 * Encodes a string as a black-and-white QR bitmap with ZXing, can overlay a logo in its centre,
 * and saves the image as a JPEG under DCIM on external storage. createBitmap produces the image
 * and bitmapMerge returns a changed copy of it. saveBitmap or shareQrBitmap then write the file,
 * insert it into MediaStore and ask the media scanner to index it. shareQrBitmap also passes the
 * saved file to the system share sheet, so its context must be an Activity. Both save methods use
 * the same path rule and differ only in JPEG quality and the share step.
 */
package com.ralrizo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrolio.palmtop.wxapi.Share2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 生成、保存和分享二维码.
 */

public class Nqrcode {

    /**
     * Returns null for empty input, or when ZXing throws WriterException, for example when the
     * content is too long for a QR code.
     */
    public static Bitmap createBitmap(String str, int width, int height) {
        Mlog.logshow("分享url" + str);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // The UTF-8 hint makes non-ASCII text, such as Chinese, encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row-major at index y*width+x; with width 300, pixel (10,2) sits at
            // 610. Set modules become opaque black and all others opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y))
                        pixels[y * width + x] = 0xFF000000;
                    else
                        pixels[y * width + x] = 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 二维码中心增加图片
     *
     * @param rawBitmap
     * @param jlogBitmap
     * @return
     */
    public static Bitmap bitmapMerge(Bitmap rawBitmap, Bitmap jlogBitmap) {
        if (rawBitmap == null || jlogBitmap == null)
            return null;
        Mlog.logshow("------------开始合成");
        // The copy is mutable, which Canvas needs, and it leaves the caller's bitmap untouched.
        Bitmap rawQRimg = rawBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(rawQRimg);
        // Integer division runs first, so the logo box covers the middle seventh: a width of 350
        // gives 50, so the box spans 150 to 200. Top and bottom are also computed from the width,
        // so the box is centred vertically only on a square image.
        int warpLeft = rawQRimg.getWidth() / 7 * 3;
        int warpTop = rawQRimg.getWidth() / 7 * 3;
        int warpRight = rawQRimg.getWidth() / 7 * 4;
        int warpBottom = rawQRimg.getWidth() / 7 * 4;
        // A null source rect scales the whole logo into the box.
        canvas.drawBitmap(jlogBitmap, null, new Rect(warpLeft, warpTop, warpRight, warpBottom), null);
        return rawQRimg;
    }

    /**
     * 保存文件到本地
     *
     * @param bitmap
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        String url;
        // The brand match is exact and case-sensitive. Matching devices save under DCIM/Camera and
        // others under DCIM. Because path is appended as is, its parent folder must exist;
        // otherwise FileOutputStream throws FileNotFoundException, which is only printed.
        if (Build.BRAND.equals("Xiaomi")) {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + path; // 小米手机
        } else {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + path;
        }
        File f = new File(url);
        // Deleting any existing file first means the new image replaces it.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // The file is closed and inserted into MediaStore only when compression succeeds.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                // insertImage adds a separate gallery entry titled with path, copied from the
                // written file.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), path, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan request is sent whether or not the write above succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url)));
    }

    /**
     * 保存到本地并且分享的功能。
     *
     * @param context
     * @param bitmap
     * @param path
     */
    public static void shareQrBitmap(Context context, Bitmap bitmap, String path) {
        String url;
        if (Build.BRAND.equals("Xiaomi")) {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + path; // 小米手机
        } else {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + path;
        }
        File f = new File(url);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // Same save steps as saveBitmap, but at full quality, 100.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
                MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), path, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url)));
        // Sharing is attempted only if the file exists after the write.
        if (f.exists()) {
            Uri uri;
            // From N on a content Uri from FileProvider is used, with authority packageName +
            // ".provider", which must be declared with that name; otherwise a file Uri is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);
            } else {
                uri = Uri.fromFile(f);
            }
            // Share2.Builder takes an Activity, so a non-Activity context throws
            // ClassCastException at this cast.
            new Share2.Builder((Activity) context)
                    .setContentType("image/*")
                    .setShareFileUri(uri)
                    .build()
                    .shareBySystem();
        }
    }

}
