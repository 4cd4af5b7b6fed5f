/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im;

public class ECMessageNotify {
    public enum NotifyType { READ, REVOKE, DELETE }

    private final String msgId;
    private final NotifyType notifyType;
    private final String sender;

    public ECMessageNotify(String msgId, NotifyType notifyType, String sender) {
        this.msgId = msgId;
        this.notifyType = notifyType;
        this.sender = sender;
    }

    public String getMsgId() { return msgId; }
    public NotifyType getNotifyType() { return notifyType; }
    public String getSender() { return sender; }
}
