/*
 * Builds the external-storage folder path for an emoticon set; each set has its own folder under
 * QEKeyboard/Emoticons.
 */
package com.pelrolio.palmtop.emoji.commom.utils;

import android.os.Environment;

/**
 * 表情键盘的文件夹：每套表情放在外部存储 QEKeyboard/Emoticons/ 下的同名文件夹里（自定义表情为 "custom"）。
 */
public class FileUtils {

    /** 表情集文件夹的绝对路径，例如 ".../QEKeyboard/Emoticons/custom" */
    public static String getFolderPath(String folderName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/QEKeyboard/Emoticons/" + folderName;
    }
}
