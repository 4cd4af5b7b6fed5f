/* Tells the pull-down view whether the list is scrolled to its bottom. */
package com.yuntongxun.plugin.im.ui.chatting.listview;

public interface OnListViewBottomListener {
    boolean getIsListViewToBottom();
}
