/*
 * Holds fixed folder paths under the external storage root for chat files. createDir makes the
 * image, video and voice folders, including any missing parent folders.
 */
package com.ralrizo.manger;

import android.os.Environment;

import java.io.File;

/**
 * 功能：对文件处理的工具类
 */
public class FileManager {
    /**
     * Built once at class load. Every other path is prefixed with it and ends in a slash, so file
     * names can be appended directly.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";
    public static final String ChatMessageFile = FileManager.SDPATH + "yyzn/chatMessageFile/";
    public static final String privateMessageDir = FileManager.SDPATH + "yyzn/chat/";
    public static final String privateVoicePath = FileManager.SDPATH + "yyzn/chat/voice/";
    public static final String privateImagePath = FileManager.SDPATH + "yyzn/chat/image/";
    public static final String privateVideoPath = FileManager.SDPATH + "yyzn/chat/video/";
    public static final String privateMessagePath = FileManager.SDPATH + "yyzn/chatMessage/";
    public static final String privateCamera = FileManager.SDPATH + "yyzn/chat/camera/";
    /**
     * Only the image, video and voice folders are created here, not the other paths. A folder that
     * already exists is left untouched.
     */
    public void createDir() {
        //tao folder
        File imageDir = new File(privateImagePath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        //tao video
        File videoDir = new File(privateVideoPath);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        //tao audio
        File audioDir = new File(privateVoicePath);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

    }

}
