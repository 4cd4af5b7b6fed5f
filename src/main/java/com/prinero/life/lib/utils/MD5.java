/*
 * Computes MD5 digests and formats them as hex text. encoderForString hexes the bytes from
 * encoderForBytes and returns uppercase; md5 and getMessageDigest return lowercase. The three
 * differ on failure: encoderForString and getMessageDigest return null, while md5 returns its
 * input unchanged. encoderForBytes and md5 also turn text into bytes differently, so the same
 * non-ASCII string can give different digests.
 */
package com.prinero.life.lib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @类名称：MD5
 * @类描述：MD5加密
 */
public class MD5 {
    public static String encoderForString(String str) {
        byte[] md5 = encoderForBytes(str);
        if (md5 != null) {
            StringBuilder sb = new StringBuilder();
            for (byte data : md5) {
                // Pads bytes below 16 to two digits, e.g. 0x0A gives "0" plus "a", which becomes
                // "0A" after uppercasing.
                if ((data & 0xFF) < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(data & 0xFF));
            }

            return sb.toString().toUpperCase();
        } else {
            return null;
        }
    }

    public static byte[] encoderForBytes(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Each char is cast to byte, keeping only its low 8 bits, e.g. '中' (U+4E2D) becomes
            // 0x2D.
            char[] bytes = str.toCharArray();
            byte[] ot = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                ot[i] = (byte) bytes[i];
            }
            return md5.digest(ot);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密，32位
     *
     * @param plainText 原文
     * @return
     */
    public static String md5(String plainText) {
        if (plainText == null) {
            return null;
        }
        // Starts as the plain text, so if MD5 is unavailable the input comes back unhashed.
        String after = plainText;
        try {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] oldData = plainText.getBytes();
            md.update(oldData, 0, oldData.length);
            byte[] digest = md.digest();
            StringBuilder afterBuilder = new StringBuilder(32);
            for (byte data : digest) {
                // Emits the high nibble, then the low one; & 0xf drops the sign bits of the
                // arithmetic shift, e.g. 0xA7 (-89) >> 4 is -6, masked to 0xa, giving "a7".
                afterBuilder.append(hexDigits[(data >> 4) & 0xf]).append(hexDigits[(data >> 0) & 0xf]);
            }
            after = afterBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return after;

    }

    /**
     * 获得字节数组的MD5校验和
     */
    public static final String getMessageDigest(final byte[] buffer) {
        final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            char strTemp[] = new char[md.length * 2];
            int k = 0;
            // The shift binds tighter than &, so the mask removes the sign bits widened from the
            // byte.
            for (byte byte0 : md) {
                // 将此字节转换为十六进制的两个char类型
                strTemp[k++] = HEX_DIGITS[byte0 >>> 4 & 0x0f];
                strTemp[k++] = HEX_DIGITS[byte0 & 0x0f];
            }

            return new String(strTemp);
        } catch (Exception e) {
            return null;
        }
    }

}
