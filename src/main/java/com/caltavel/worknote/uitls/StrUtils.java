/*
 * Shortens strings for display, adding "..." after the cut, and returns an empty string for null.
 * stringEllipsis2 weighs characters by code value: 0 to 255 count half, others count one.
 * stringEllipsis counts plain characters.
 */
package com.caltavel.worknote.uitls;

public class StrUtils {
    public static String stringEllipsis2(String str, int maxWidth) {
        if (str == null) {
            return "";
        }
        char[] c = str.toCharArray();
        float len = 0;
        int pos = 0;
        for (char element : c) {
            LogUtils.d(str + "======" + c.length);
            if (element >= 0 && element <= 255) //字母和符号
            {
                len += 0.5;
                pos++;
                // Stops once the next character would reach maxWidth. For example, "abcdef" with
                // maxWidth 3 breaks at the fifth letter (2.5 + 0.5 >= 3), so pos is 5 and the
                // result is "abcde...".
                if (len + 0.5 >= maxWidth) {
                    break;
                }
                if (pos >= c.length) {
                    break;
                }
            } else {
                len += 1;
                pos++;
                if (len + 0.5 >= maxWidth) {
                    break;
                }
                if (pos >= c.length) {
                    break;
                }
            }
        }
        // When the loop ran to the last character, pos equals the length and the string comes back
        // unchanged.
        if (str.length() > pos) {
            str = str.substring(0, pos) + "...";
        }
        return str;
    }

    public static String stringEllipsis(String str, int maxWidth) {
        if (str == null) {
            return "";
        }

        // For example, "abcdef" with maxWidth 4 gives "abcd...". maxWidth must not be negative, or
        // substring throws.
        if (str.length() > maxWidth) {
            str = str.substring(0, maxWidth) + "...";
        }
        return str;
    }
}
