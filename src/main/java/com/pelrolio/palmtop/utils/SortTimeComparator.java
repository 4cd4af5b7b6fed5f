/*
 * Orders pinned conversations by pin time, newest first.
 */
package com.pelrolio.palmtop.utils;

import com.pelrolio.palmtop.model.MessageInfo;

import java.util.Comparator;

/**
 * Pinned conversations: most recently pinned (isTopTime, millis as text) first.
 */
public class SortTimeComparator implements Comparator<MessageInfo> {
    @Override
    public int compare(MessageInfo a, MessageInfo b) {
        long ta = parse(a.getIsTopTime());
        long tb = parse(b.getIsTopTime());
        return ta < tb ? 1 : (ta == tb ? 0 : -1);
    }

    private static long parse(String time) {
        try {
            // Text that is null or cannot be parsed becomes 0 and sorts last. Surrounding spaces
            // are trimmed first, so " 1700 " parses.
            return time == null ? 0 : Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
