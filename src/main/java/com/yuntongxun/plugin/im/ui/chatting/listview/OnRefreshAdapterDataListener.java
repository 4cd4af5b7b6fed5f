/* Asked by the pull-down view to load older rows once the top has been pulled. */
package com.yuntongxun.plugin.im.ui.chatting.listview;

public interface OnRefreshAdapterDataListener {
    void refreshData();
}
