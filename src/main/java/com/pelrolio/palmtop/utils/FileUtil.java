/*
 * Holds file, bitmap and upload helpers that are mostly static and stateless. Relative names are
 * resolved under SDPATH, while deleteFile, copyFile and the bitmap methods take full paths. The
 * usual decode path is getBitmapOption, which reads the bounds and picks a sample size, then
 * createBitmapOnStream. getExifOrientation and reviewPicRotate turn the result upright. Chat logs
 * append under FileManager.privateMessagePath, with one synchronized writer shared by both log
 * kinds. I/O failures are printed and turned into null, 0 or a silent return.
 */
package com.pelrolio.palmtop.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.pelrolio.palmtop.activity.chat.video.MyImageUploadTask;
import com.pelrolio.palmtop.activity.chat.video.OnMyImageUploadListener;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.http.UrlManager;
import com.ralrizo.manger.FileManager;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File helpers: paths relative to external storage (SDPATH), bundled assets (emoji, heads),
 * bitmap decoding/rotation, sizes, and the received-chat log files.
 */
public class FileUtil {
    /**
     * The external storage root plus "/", read once when the class loads. createDir, createFile,
     * readFile2Stream and getFileBufferedWriter append their names to it directly.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";

    /** Decodes an image bundled under assets/, e.g. "heads/qelogo.png"; null if missing. */
    public static Bitmap getImageFromAssetsFile(Resources res, String fileName) {
        InputStream is = null;
        try {
            is = res.getAssets().open(fileName);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the asset stream whether decoding succeeds or fails.
            // decodeStream yields null for data it cannot decode.
            closeQuietly(is);
        }
    }

    public static File createDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the returned File may not exist if creation
            // failed.
            dir.mkdirs();
        }
        return dir;
    }

    public static File createFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            // The parent folders are made first because createNewFile needs them. An existing file
            // is returned untouched, not truncated.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        return file;
    }

    /** Opens a file below SDPATH; null when it does not exist. */
    public static InputStream readFile2Stream(String fileName) throws IOException {
        if (fileName == null) {
            return null;
        }
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            return null;
        }
        // The caller owns the returned stream and must close it.
        return new FileInputStream(file);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Takes a full path, not one relative to SDPATH. It returns false both when the file is
        // absent and when the delete fails.
        return file.exists() && file.delete();
    }

    /** Deletes every file below dir, then dir itself. */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Children are removed before the folder itself because File.delete removes only empty
        // directories. Individual failures are ignored.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirWihtFile(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /** Size in bytes of a file, or of everything below a directory. */
    public static long getFileSizes(File file) throws Exception {
        // A path that does not exist is not a directory and reports File.length, which is 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileSizes(f);
            }
        }
        return size;
    }

    public static String FormetFileSize(long fileSize) {
        // The "#.00" pattern always prints two decimals. For example, 1536 gives 1536/1024 = 1.5,
        // shown as "1.50KB", and 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize == 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        }
        return df.format((double) fileSize / 1073741824) + "GB";
    }

    /** Free bytes on external storage. */
    public static long getSDAvailableSize() {
        // Reports 0 when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free space is available blocks times block size, computed with the long getters.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** Writer for SDPATH + filePath + fileName, creating the folders; null on failure. */
    public static BufferedWriter getFileBufferedWriter(String filePath, String fileName, boolean append) {
        try {
            File dir = new File(SDPATH + filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // With append set, writes go to the end of an existing file. The caller must close the
            // writer.
            return new BufferedWriter(new FileWriter(new File(dir, fileName), append));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void copyFile(String fromPath, File toFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = toFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toFile);
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed separately, so a failing close on one still lets the other
            // close.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** The name's suffix including the dot, e.g. ".png", or def when it has none. */
    public static String fileSuffix(String name, String def) {
        if (name == null) {
            return def;
        }
        int dot = name.lastIndexOf('.');
        // For example, "a.b.png" gives ".png", while "readme" and "file." both give def.
        if (dot < 0 || dot == name.length() - 1) {
            return def;
        }
        return name.substring(dot);
    }

    /** Rotation in degrees recorded in the image's EXIF data, 0 when none. */
    public static int getExifOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed EXIF orientations also map to 0 here.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap reviewPicRotate(Bitmap bitmap, int degree) {
        // Returns the same object when no rotation is needed. Otherwise a new bitmap is made and
        // the input is left as it is, so a 90-degree turn of 400x300 gives a new 300x400 bitmap.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as JPEG at path and returns the file. */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100. The file is returned even when writing failed, so it may be empty or
            // missing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bos);
        }
        return file;
    }

    /** Only the bounds of the image (outWidth/outHeight), nothing decoded. */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** Options that decode the image scaled down to about width x height. */
    public static BitmapFactory.Options getBitmapOption(String path, int width, int height) {
        BitmapFactory.Options options = getBitmapOptions(path);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while the halved image still covers both targets. For 4000x3000
            // aimed at 1000x700, 2 passes (2000x1500), 4 passes (1000x750), and 8 fails, so the
            // sample is 4. A width or height of 0 or less keeps the full size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        // Switched back so the same options object decodes pixels in createBitmapOnStream.
        options.inJustDecodeBounds = false;
        return options;
    }

    public static Bitmap createBitmapOnStream(String path, BitmapFactory.Options options) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(is);
        }
    }

    /** File path behind a content:// or file:// uri, null if it cannot be resolved. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /** Uploads a custom emoji image as userId_fileName and reports the server's answer. */
    public static void uploadMyImageThread(final OnMyImageUploadListener listener, final String path, String userId, String fileName) {
        new MyImageUploadTask(userId, fileName, new MyImageUploadTask.OnMyImageUploadResult() {
            @Override
            public void getResult(String result) {
                if (listener == null) {
                    return;
                }
                // A null result or the exact failure text reports the local path as failed. Any
                // other string is passed on as the server's answer. The task gets the path and
                // UrlManager.uploadFilePath as parameters.
                if (result == null || "上传失败".equals(result)) {
                    listener.onImageUploadFail(path);
                } else {
                    listener.onImageUploadSuccess(result);
                }
            }
        }).execute(path, UrlManager.uploadFilePath);
    }

    public static void privateChatLog(EmpMessage message) {
        appendChatLog("private_chat.txt", String.valueOf(message));
    }

    public static void teamChatLog(TeamMessage message) {
        appendChatLog("team_chat.txt", String.valueOf(message));
    }

    /**
     * Synchronized so that lines from the private and team logs, which share this folder, are
     * written one at a time. If the folder cannot be made, the line is dropped. Each line is
     * prefixed with a yyyy-MM-dd HH:mm:ss stamp.
     */
    private static synchronized void appendChatLog(String fileName, String line) {
        File dir = new File(FileManager.privateMessagePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(new File(dir, fileName), true));
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line);
            out.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Close errors are printed and never thrown, so this can run in finally blocks without hiding
     * the original exception.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
