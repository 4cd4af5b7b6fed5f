/* Null-safe text checks. */
package com.yuntongxun.plugin.common.common.utils;

public class TextUtil {
    public static boolean isEmpty(String s) {
        // Blank text counts as empty, and so does exactly "null"; " null " and "NULL" do not.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || isEmpty(s.toString());
    }
}
