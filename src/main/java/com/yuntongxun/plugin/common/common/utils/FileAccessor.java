/* The plugin's folders on external storage (image, voice, video, file, avatar). */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class FileAccessor {
    /**
     * Computed once when the class loads, so every path below stays fixed for the life of the
     * process.
     */
    public static final String EXTERNAL_STOREPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APPS_ROOT_DIR = EXTERNAL_STOREPATH + "/rongxin";
    public static final String EXPORT_DIR = APPS_ROOT_DIR + "/export";
    public static final String IMESSAGE_VOICE = APPS_ROOT_DIR + "/voice";
    public static final String IMESSAGE_IMAGE = APPS_ROOT_DIR + "/image";
    public static final String IMESSAGE_VIDEO = APPS_ROOT_DIR + "/video";
    public static final String IMESSAGE_FILE = APPS_ROOT_DIR + "/file";
    public static final String IMESSAGE_AVATAR = APPS_ROOT_DIR + "/avatar";
    public static final String TACK_PIC_PATH = APPS_ROOT_DIR + "/tackPic";

    /**
     * Creates the folder and any missing parents on first use. A failed mkdirs is not reported, so
     * the returned File may not exist.
     */
    private static File dir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getVoicePathName() { return dir(IMESSAGE_VOICE); }
    public static File getImagePathName() { return dir(IMESSAGE_IMAGE); }
    public static File getVideoPathName() { return dir(IMESSAGE_VIDEO); }
    public static File getFilePathName() { return dir(IMESSAGE_FILE); }
    public static File getAvatarPathName() { return dir(IMESSAGE_AVATAR); }
    /**
     * Always the same file name inside tackPic, so anything written there overwrites the previous
     * file.
     */
    public static File getTackPicFilePath() { return new File(dir(TACK_PIC_PATH), "tack_pic.jpg"); }

    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg", a string with no slash
     * comes back whole, and one ending in a slash gives "".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        int i = url.lastIndexOf('/');
        return i >= 0 ? url.substring(i + 1) : url;
    }

    public static boolean deleteFile(String path) {
        // False for a null path as well as for a missing file or a failed delete.
        return path != null && new File(path).delete();
    }

    public static void delFiles(ArrayList<String> paths) {
        // The result of each delete is ignored; a null list does nothing.
        if (paths != null) {
            for (String p : paths) {
                deleteFile(p);
            }
        }
    }
}
