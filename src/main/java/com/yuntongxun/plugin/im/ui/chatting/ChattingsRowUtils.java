/*
 * Maps SDK message types, extension strings and custom message kinds to integer codes and chat row
 * ids. getChattingMessageType picks a base code, checking the ext string before the message type.
 * getMessageExType can then replace that code for four custom kinds. getMessageRowType separately
 * picks a row id from the message's type and direction.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.ui.chatting.model.ChattingRowType;

public class ChattingsRowUtils {


    /**
     * Passes no ext, so only the type decides. For example, IMAGE gives 200, and any type not
     * listed gives 2000.
     */
    public static int getChattingMessageType(ECMessage.Type type) {
        return getChattingMessageType(type, null);
    }

    /**
     * Replaces the passed code only for the four custom kinds below. Any other kind, including
     * null, returns msgType unchanged. For example, (200, IMAGE, RICH_IMAGE) gives 210 and (200,
     * IMAGE, null) gives 200.
     */
    public static int getMessageExType(int msgType, ECMessage.Type type, UserData.messagType messagType) {
        if (messagType == UserData.messagType.ReadPacketInfoMsg) {// 发红包了，气泡要这个
            msgType = 7000;
        } else if (messagType == UserData.messagType.ReadPacketStateMsg) {
            msgType = 8000;
        } else if (messagType == UserData.messagType.GroupVoteMsg) {
            msgType = 9000;
        } else if (messagType == UserData.messagType.RICH_IMAGE) {
            msgType = 210;
        }

        return msgType;

    }

    /**
     * The ext checks come first, so an ext holding a GroupNotice key yields 14 even for a VOICE or
     * IMAGE message.
     */
    public static int getChattingMessageType(ECMessage.Type type, String ext) {
        // This default covers TXT, a null type and any type the chain below does not name.
        int msgType = 2000;
        // When an ext has both a GroupNotice key and "SmileyEmoji=", this branch wins and the
        // result is 14.
        if (!TextUtils.isEmpty(ext) && UserData.build(ext).containsKey("GroupNotice")) {
            msgType = 14;
        } else if (!TextUtils.isEmpty(ext) && ext.contains("SmileyEmoji=")) {
            msgType = 2203;
        } else if (type == ECMessage.Type.VOICE) {
            msgType = 60;
        } else if (type == ECMessage.Type.IMAGE) {
            msgType = 200;
        } else if (type == ECMessage.Type.FILE) {
            msgType = 1024;
        } else if (type == ECMessage.Type.CMD) {
            msgType = 1912;
        } else if (type == ECMessage.Type.TXT) {
            msgType = 2000;
        } else if (type == ECMessage.Type.LOCATION) {
            msgType = 2200;
        } else if (type == ECMessage.Type.VIDEO) {
            msgType = 2201;
        } else if (type == ECMessage.Type.CALL) {
            msgType = 2400;
        } else if (type == ECMessage.Type.RICH_TEXT) {
            msgType = 2202;
        }
        return msgType;
    }

    /**
     * Only TXT, VOICE, FILE and IMAGE get a row id; every other type gives -1. converEntity must
     * be non-null because getType is called on it directly. VOICE and FILE yield the received id
     * for either direction.
     */
    public static Integer getMessageRowType(ECMessage converEntity) {
        ECMessage.Type type = converEntity.getType();
        ECMessage.Direction direction = converEntity.getDirection();
        if (type == ECMessage.Type.TXT) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.DESCRIPTION_ROW_RECEIVED.getId() :
                    ChattingRowType.DESCRIPTION_ROW_TRANSMIT.getId();
        } else if (type == ECMessage.Type.VOICE) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.VOICE_ROW_RECEIVED.getId() :
                    ChattingRowType.VOICE_ROW_RECEIVED.getId();
        } else if (type == ECMessage.Type.FILE) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.FILE_ROW_RECEIVED.getId() :
                    ChattingRowType.FILE_ROW_RECEIVED.getId();
        } else if (type == ECMessage.Type.IMAGE) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.IMAGE_ROW_RECEIVED.getId() :
                    ChattingRowType.IMAGE_ROW_TRANSMIT.getId();
        }
        return -1;
    }

}
