/*
 * Orders conversations so that the newest last message comes first.
 */
package com.pelrolio.palmtop.utils;

import com.pelrolio.palmtop.model.MessageInfo;

import java.util.Comparator;

/**
 * Conversations by their last message's time (sendDate), newest first.
 */
public class SortCreateTimeComparator implements Comparator<MessageInfo> {
    @Override
    public int compare(MessageInfo a, MessageInfo b) {
        // A missing send date counts as 0, which sorts the conversation last.
        long ta = a.getSendDate() == null ? 0 : a.getSendDate();
        long tb = b.getSendDate() == null ? 0 : b.getSendDate();
        return ta < tb ? 1 : (ta == tb ? 0 : -1);
    }
}
