package com.caltavel.worknote.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 压缩图片的方法
     *
     * @param srcPath 原图路径
     * @param desPath 压缩后保存的路径
     * @param fmt     压缩格式
     */
    public static void compressPicture(String srcPath, String desPath, Bitmap.CompressFormat fmt) {
        LogUtils.d("开始压缩图片:srcPath" + srcPath + "===desPath:" + desPath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight; the flag has
        // to be cleared before the second decode, or no pixels are loaded.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 现在主流手机比较多是720*1280分辨率，所以高和宽我们设置为
        float hh = 1280f;// 这里设置高度为1280f
        float ww = 720f;// 这里设置宽度为720f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // For example, 3000x2000 gives be = (int)(3000/720) = 4. A square image takes the first
        // branch and is scaled by its width.
        if (w >= h && w > ww) {
            // 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;

        newOpts.inSampleSize = be;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        try {
            LogUtils.d("压缩完成1:" + desPath);
            // This creates or truncates desPath before the bitmap is checked, so a failed decode
            // leaves an empty file there.
            FileOutputStream out = new FileOutputStream(desPath);
            LogUtils.d("压缩完成2:" + desPath);
            if (bitmap != null)   //bitmap按60%质量压缩放入输出流中
            {
                bitmap.compress(fmt, 60, out);
                LogUtils.d("压缩完成3:" + desPath);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
