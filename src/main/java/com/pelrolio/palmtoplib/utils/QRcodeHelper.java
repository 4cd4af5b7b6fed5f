/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded as UTF-8 into a BitMatrix of
 * the requested size, each module becomes an opaque black or white pixel, and the pixel array is
 * copied into a new ARGB_8888 Bitmap. Null or empty text, or a WriterException, yields null.
 */
package com.pelrolio.palmtoplib.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRcodeHelper {
    /**
     * 生成二维码
     * @param url  生成二维码包含的文字
     * @param QR_WIDTH 宽度
     * @param QR_HEIGHT 高度
     * @return Bitmap
     */
    public static Bitmap createQRImage(String url, final int QR_WIDTH, final int QR_HEIGHT)
    {
        try
        {
            if (url == null || "".equals(url) || url.length() < 1)
            {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Declaring UTF-8 lets Chinese text be encoded into the code as UTF-8 bytes rather
            // than in ZXing's default charset.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Row-major layout, index y * width + x, matching setPixels with stride QR_WIDTH; with
            // width 200, point (5,2) is index 405.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++)
            {
                for (int x = 0; x < QR_WIDTH; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        // 0xff000000 is opaque black for a set module and 0xffffffff is opaque
                        // white for the background.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        // Reached only when encode throws WriterException; other exceptions are not caught here.
        return null;
    }
}
