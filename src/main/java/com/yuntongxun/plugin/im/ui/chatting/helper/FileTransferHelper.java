/* File-transfer assistant: messages a user sends to their own "10087" session carry a marker in user data. */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.AppMgr;

public class FileTransferHelper {

    private static final String MARK = "fileTransfer=true";
    private static FileTransferHelper sInstance;

    public static synchronized FileTransferHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FileTransferHelper();
        }
        return sInstance;
    }

    public String formatUserData() {
        return MARK;
    }

    public boolean isFileTransferMessage(ECMessage msg) {
        return msg != null && msg.getUserData() != null && msg.getUserData().contains(MARK);
    }

    /** The copy of one's own transfer message that the server syncs back to this account. */
    public boolean isTransferSyncMessage(ECMessage msg) {
        return isFileTransferMessage(msg) && msg.getDirection() == ECMessage.Direction.RECEIVE
                && AppMgr.getUserId().equals(msg.getForm());
    }
}
