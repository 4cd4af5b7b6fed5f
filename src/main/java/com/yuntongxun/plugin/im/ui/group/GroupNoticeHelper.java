/* Group system notices: turns an SDK notice into the "10089" notice conversation and its readable line. */
package com.yuntongxun.plugin.im.ui.group;

import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXGroupNotice;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;

/**
 * Keeps one shared conversation row for all group notices: insertNoticeMessage builds a notice
 * record, writes its readable line into that row and raises its unread count, then passes the
 * record to the caller's listener. describe supplies the line, and the same text goes into both
 * the record and the row.
 */
public class GroupNoticeHelper {

    /**
     * Used as both the session id and the contact id, so every group notice updates the same
     * conversation row instead of creating one per group.
     */
    public static final String NOTICE_SESSION_ID = "10089";

    public interface OnPushGroupNoticeMessageListener {
        void onPushGroupNoticeMessage(RXGroupNotice message);
    }

    public static void insertNoticeMessage(ECGroupNoticeMessage notice, OnPushGroupNoticeMessageListener l) {
        RXGroupNotice item = new RXGroupNotice();
        item.setGroupId(notice.getGroupId());
        item.setGroupName(notice.getGroupName());
        // The type is stored as the SDK enum's ordinal, so the stored number depends on the order
        // of that enum's constants.
        item.setType(notice.getType().ordinal());
        item.setContent(describe(notice));
        item.setDateCreated(String.valueOf(System.currentTimeMillis()));

        // The stored row is loaded first so the unread count adds onto the saved value; two
        // notices in a row raise it by two.
        RXConversation conversation = DBRXConversationTools.getInstance().queryConversionBySessionId(NOTICE_SESSION_ID);
        if (conversation == null) {
            conversation = new RXConversation();
            conversation.setSessionId(NOTICE_SESSION_ID);
            conversation.setContactId(NOTICE_SESSION_ID);
        }
        conversation.setContent(item.getContent());
        conversation.setDateTime(System.currentTimeMillis());
        conversation.setUnreadCount(conversation.getUnreadCount() + 1);
        DBRXConversationTools.getInstance().insertSessionRecord(conversation, true);
        // The listener is optional, and it is the only place the notice record goes; this method
        // itself writes only the conversation row.
        if (l != null) {
            l.onPushGroupNoticeMessage(item);
        }
    }

    /**
     * Null content becomes an empty string so callers can hand the result straight to a text view.
     */
    public static CharSequence getNoticeContent(String content) {
        return content == null ? "" : content;
    }

    private static String describe(ECGroupNoticeMessage notice) {
        // Falls back to the group id when the name is null, so for DISMISS a group with id g1 and
        // no name reads "群组g1已解散".
        String name = notice.getGroupName() == null ? notice.getGroupId() : notice.getGroupName();
        switch (notice.getType()) {
            case PROPOSE:
                return "有人申请加入群组" + name;
            case INVITE:
                return "邀请你加入群组" + name;
            case REMOVE_MEMBER:
                return "群组" + name + "移除了成员";
            case QUIT:
                return "有成员退出了群组" + name;
            case DISMISS:
                return "群组" + name + "已解散";
            case JOIN:
                return "有新成员加入群组" + name;
            case REPLY_JOIN:
                return "群组" + name + "回复了加群申请";
            // Every other notice type, including any not listed above, is shown as a
            // changed-profile line.
            default:
                return "群组" + name + "资料已修改";
        }
    }
}
