/* MD5 hex digests. */
package com.yuntongxun.plugin.common.common.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // %02x writes each byte as two lower-case hex digits, so the result is always 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, gives "".
            return "";
        }
    }
}
