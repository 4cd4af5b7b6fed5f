/*
 * Encodes a short string as UTF-8, prints each byte as a signed decimal number, then rebuilds the
 * string and prints it.
 */
package com.pelrolio.palmtop.activity.test;

import java.io.UnsupportedEncodingException;

public class Test {



    public static void main(String[] args) {
        byte[] pwdBytes = new byte[0];
        try {
            pwdBytes = "123".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (byte pwdByte : pwdBytes) {
            System.out.println("Decoded String : " + pwdByte);
        }
        // Decodes with the platform default charset, not the UTF-8 used to encode above.
        String pwdStr = new String(pwdBytes);
        System.out.println("Decoded String 11: " + pwdStr);
    }



}
