/*
 * Adds up the bytes of a file, or of everything under a folder, and returns the total in the unit
 * the caller asks for. The public method delegates the recursive walk to sizeOf.
 */
package com.pelrolio.palmtop.utils;

import java.io.File;

/**
 * Size of a file or folder in a chosen unit.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** sizeType: 1 B, 2 KB, 3 MB, 4 GB. 0 when the path does not exist. */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = 0;
        if (filePath != null) {
            size = sizeOf(new File(filePath));
        }
        // SIZETYPE_B and any unknown type both fall to default and return plain bytes. For
        // example, 3145728 bytes with SIZETYPE_MB gives 3.0.
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, and that case counts as 0 instead of
        // throwing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
