/*
 * Callback that receives an unread count as a plain int value.
 */
package com.yuntongxun.plugin.im.manager;

public interface OnUpdateMsgUnreadCountsListener {

    void OnUpdateMsgUnreadCounts(int unreadCounts);
}
