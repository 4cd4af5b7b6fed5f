/* Decodes the base64 text the enterprise download returns. */
package com.yuntongxun.plugin.common.common.utils;

public class Encrypt {
    public static String base64Decoder(String s) {
        try {
            return new String(Base64.decode(s), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
