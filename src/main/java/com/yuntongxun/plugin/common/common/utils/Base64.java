/* Base64 over android.util.Base64 (no line breaks). */
package com.yuntongxun.plugin.common.common.utils;

public class Base64 {
    /**
     * NO_WRAP emits one unbroken line, with no newline every 76 characters.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String s) {
        // DEFAULT decoding also accepts input with line breaks; malformed input throws
        // IllegalArgumentException.
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
