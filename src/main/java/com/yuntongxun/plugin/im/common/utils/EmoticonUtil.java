/* The emoji the smiley panel offers: Unicode faces, loaded once. */
package com.yuntongxun.plugin.im.common.utils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonUtil {

    /**
     * Filled only by initEmoji. getEmojis returns this list itself, not a copy.
     */
    private static final List<String> sEmojis = new ArrayList<>();

    public static synchronized void initEmoji() {
        if (!sEmojis.isEmpty()) {
            return;
        }
        // Code points 0x1F600 to 0x1F64F inclusive give 80 entries. toChars turns each into a
        // two-char surrogate pair.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            sEmojis.add(new String(Character.toChars(cp)));
        }
    }

    public static int getEmojiSize() {
        return sEmojis.size();
    }

    public static List<String> getEmojis() {
        return sEmojis;
    }
}
