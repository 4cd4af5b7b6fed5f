/*
 * Appends timestamped lines to a per-day log file in a crashLog folder. The folder path is worked
 * out once, by the constructor or by the first writeLogToFile that has a Context. It is then kept
 * in a static field and shared by every caller, and getCrashLogPath returns it.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;

import com.pelrolio.palmtop.utils.images.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地日志文件：每天一个 log_yyyy-MM-dd.txt，放在应用外部文件目录的 crashLog/ 下，
 * 欢迎页会把前几天的文件上传。
 */
public class LogFileUtil {

    private static String crashLogPath;

    public LogFileUtil(Context context) {
        init(context);
    }

    private static void init(Context context) {
        // Runs only until the path is set. Later calls reuse it even if they pass a different
        // Context.
        if (crashLogPath == null && context != null) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                // Falls back to the internal files folder when external files storage is
                // unavailable.
                base = context.getFilesDir();
            }
            File dir = new File(base, "crashLog");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            crashLogPath = dir.getAbsolutePath() + File.separator;
        }
    }

    /** 日志目录（以分隔符结尾），未初始化时为 null */
    public static String getCrashLogPath() {
        return crashLogPath;
    }

    /** 追加一行日志：时间 [位置] 内容 */
    public static synchronized void writeLogToFile(Context context, String msg, String where) {
        // The file name comes from TimeUtils.getStringDateShort, and each line is UTF-8 with a
        // HH:mm:ss stamp. Synchronized so that concurrent writers do not interleave inside a line.
        init(context);
        if (crashLogPath == null) {
            return;
        }
        File file = new File(crashLogPath + "log_" + TimeUtils.getStringDateShort() + ".txt");
        String line = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date())
                + " [" + where + "] " + msg + "\n";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
