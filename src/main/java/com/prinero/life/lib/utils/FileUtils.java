package com.prinero.life.lib.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

/**
 * App folders on external storage and small file helpers. Every folder constant ends with "/".
 */
public class FileUtils {

    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    /** Root folder of the app: downloads (apk, attachments) and the local db live here. */
    public static final String FAMILYSAFER = SDCARD + "/familysafer/";
    /** Compressed copies of images before upload. */
    public static final String BUFFER = FAMILYSAFER + "buffer/";
    /** Downloaded voice messages. */
    public static final String VOICE = FAMILYSAFER + "voice/";
    /** Camera shots for the avatar. */
    public static final String COVER = FAMILYSAFER + "cover/";

    /** Free space needed before a large data download, in bytes. */
    private static final long MIN_FREE_SPACE = 50L * 1024 * 1024;

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its missing parent folders. Returns the file even if creation failed.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * True when external storage is mounted and has at least 50 MB free.
     */
    public static boolean sdSpaceAble() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        try {
            StatFs stat = new StatFs(SDCARD);
            return stat.getAvailableBytes() >= MIN_FREE_SPACE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
