package com.pelrolio.palmtop.utils;

import com.pelrolio.palmtop.model.MessageInfo;

import java.util.ArrayList;

/**
 * The conversation list: at most one row per conversation (message type + sender).
 */
public class MyArrayList extends ArrayList<MessageInfo> {

    /** Appends the row, or replaces the row of the same conversation in place. */
    public void addMessageInfo(MessageInfo info) {
        for (int i = 0; i < size(); i++) {
            MessageInfo old = get(i);
            if (sameValue(old.getMsgType(), info.getMsgType()) && sameValue(old.getSendImId(), info.getSendImId())
                    && sameValue(old.getPublicId(), info.getPublicId())) {
                set(i, info);
                return;
            }
        }
        add(info);
    }

    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
