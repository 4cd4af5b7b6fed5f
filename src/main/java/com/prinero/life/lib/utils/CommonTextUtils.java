package com.prinero.life.lib.utils;

/**
 * Text checks shared by the app. Server fields often arrive as blank text or the literal "null".
 */
public class CommonTextUtils {

    /**
     * True for null, for text that is only whitespace, and for the literal "null".
     */
    public static boolean isEmpty(CharSequence text) {
        if (text == null) {
            return true;
        }
        String s = text.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
