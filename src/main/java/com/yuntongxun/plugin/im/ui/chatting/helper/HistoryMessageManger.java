/*
 * Holds a process-wide flag that tells whether history messages are being shown. It also holds a
 * local time string that callers can set directly or load from the message table by message id.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;

public class HistoryMessageManger {
    private static HistoryMessageManger instance;

    public static HistoryMessageManger getInstance() {
        if (instance == null) {
            // Double-checked creation, so concurrent first calls create only one instance.
            synchronized (HistoryMessageManger.class) {
                if (instance == null) {
                    instance = new HistoryMessageManger();
                }
            }
        }
        return instance;
    }

    private boolean isHtoryMessage = false;

    public boolean isHtoryMessage() {
        return isHtoryMessage;
    }

    /**
     * A null local keeps the previous localTime, so only the flag changes; the one-argument
     * overload relies on this.
     */
    public synchronized void setHtoryMessage(String local, boolean htoryMessage) {
        isHtoryMessage = htoryMessage;
        if (null != local) {
            localTime = local;
        }
    }

    public void setHtoryMessage(boolean htoryMessage) {
        setHtoryMessage(null, htoryMessage);
    }

    private String localTime;

    /**
     * Returns the stored local time from the database without touching the localTime field;
     * setLocalTime stores the same value in the field.
     */
    public String getLocalTime(ECMessage ecMessage) {
        return DBECMessageTools.getInstance().queryIMessageLocalTime(ecMessage.getMsgId());
    }

    public void setLocalTime(ECMessage ecMessage) {
        localTime = DBECMessageTools.getInstance().queryIMessageLocalTime(ecMessage.getMsgId());
    }
}
