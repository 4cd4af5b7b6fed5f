package com.pelrolio.palmtop.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat text helpers.
 */
public class StringUtil {

    /** An image marker, "%#{~$path%#}~", as ExpressionUtil.getImageUrl reads it. */
    private static final Pattern IMAGE_MARKER = Pattern.compile("%#\\{~\\$.*?%#\\}~");

    /**
     * Puts every image marker on a line of its own, so text before or after an image in a mixed
     * message starts a new line. Null stays null.
     */
    public static String getImageNewLine(String msg) {
        if (msg == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = IMAGE_MARKER.matcher(msg);
        int last = 0;
        while (m.find()) {
            sb.append(msg, last, m.start());
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                sb.append('\n');
            }
            sb.append(m.group());
            if (m.end() < msg.length() && msg.charAt(m.end()) != '\n') {
                sb.append('\n');
            }
            last = m.end();
        }
        sb.append(msg, last, msg.length());
        return sb.toString();
    }
}
