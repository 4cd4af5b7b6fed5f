/* File size text, reading and copying bytes. */
package com.yuntongxun.plugin.common.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Below 1024 bytes it shows whole bytes, below 1 MiB kilobytes, and otherwise megabytes, each
     * with two decimals: 1023 gives "1023B", 1536 gives "1.50K" and 5242880 gives "5.00M".
     */
    public static String formatFileLength(long length) {
        DecimalFormat f = new DecimalFormat("#0.00");
        if (length < 1024) {
            return length + "B";
        } else if (length < 1024 * 1024) {
            return f.format(length / 1024.0) + "K";
        }
        return f.format(length / 1024.0 / 1024.0) + "M";
    }

    public static int decodeFileLength(String path) {
        File f = new File(path);
        // A missing file reads as 0. The int cast keeps only the low 32 bits of lengths of 2 GiB
        // or more.
        return f.exists() ? (int) f.length() : 0;
    }

    public static byte[] readFlieToByte(String path, int offset, int len) {
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] b = new byte[len];
            in.seek(offset);
            // readFully throws when fewer than len bytes remain after offset, so a short file
            // yields null rather than a partial array.
            in.readFully(b);
            return b;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean copyFile(String dir, String name, String ext, byte[] data) {
        if (data == null) {
            return false;
        }
        // Creates the folder first. The file dir/name+ext, for example name "a" with ext ".jpg",
        // is overwritten if it already exists.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ext))) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
