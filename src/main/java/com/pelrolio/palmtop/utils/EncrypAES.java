package com.pelrolio.palmtop.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption for the IM server's signed requests: the key is the request's time stamp
 * (seconds, sent along as "aestime"), zero-padded to 16 bytes; output is Base64.
 */
public class EncrypAES {
    private final SecretKeySpec key;

    public EncrypAES(String time) {
        StringBuilder sb = new StringBuilder(time == null ? "" : time);
        while (sb.length() < 16) {
            sb.append('0');
        }
        key = new SecretKeySpec(sb.substring(0, 16).getBytes(), "AES");
    }

    public String encrytor(String str) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
