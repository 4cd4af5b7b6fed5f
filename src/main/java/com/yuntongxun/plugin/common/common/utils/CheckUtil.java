/* Input checks of the account screens. */
package com.yuntongxun.plugin.common.common.utils;

public class CheckUtil {
    public static boolean isMobileNO(String s) {
        // Exactly 11 digits: a 1, then 3-9, then nine more digits; 13912345678 passes and
        // 12912345678 fails.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean checkPswLength(String s) {
        // Length 6 to 20 inclusive; null fails.
        return s != null && s.length() >= 6 && s.length() <= 20;
    }

    public static boolean checkPswLengthzero(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean checkPswString(String s) {
        // Letters and digits only, with at least one character.
        return s != null && s.matches("^[A-Za-z0-9]+$");
    }
}
