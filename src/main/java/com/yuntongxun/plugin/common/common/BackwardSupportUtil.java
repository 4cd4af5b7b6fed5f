/* Null-safe strings, list/string joins and px/dp for the IM screens. */
package com.yuntongxun.plugin.common.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackwardSupportUtil {
    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    public static int getInt(String s, int def) {
        try {
            // Any parse failure, including null or "12.5", returns def.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(Object s, int def) {
        // An Integer is returned as is. Anything else goes through its string form, so a null
        // object becomes "null" and yields def.
        return s instanceof Integer ? (Integer) s : getInt(String.valueOf(s), def);
    }

    /** Group ids start with "g"; everything else is a one-to-one chat. */
    public static boolean isPeerChat(String id) {
        // Case is ignored, so "G1" counts as a group, and a null id is not a peer chat.
        return id != null && !id.toLowerCase().startsWith("g");
    }

    public static String listToString(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // The separator goes only between items: ["a","b"] with "," gives "a,b". A null or
                // empty list gives "".
                if (sb.length() > 0) {
                    sb.append(sep);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static List<String> stringsToList(String[] a) {
        // Returns a new list that can be modified, empty for null.
        return a == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(a));
    }

    public static List<String> stringtoList(String s, String sep) {
        List<String> list = new ArrayList<>();
        if (!isNullOrNil(s)) {
            // split takes a regular expression, so separators such as "." or "|" need escaping.
            // Empty pieces are dropped: "a,,b" with "," gives [a, b].
            for (String p : s.split(sep)) {
                if (p.length() > 0) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** Despite its name, callers use it to turn dp into pixels. */
    public static int px2dip(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
