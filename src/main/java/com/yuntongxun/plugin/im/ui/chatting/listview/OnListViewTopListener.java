/* Tells the pull-down view whether the list is scrolled to its top. */
package com.yuntongxun.plugin.im.ui.chatting.listview;

public interface OnListViewTopListener {
    boolean getIsListViewToTop();
}
