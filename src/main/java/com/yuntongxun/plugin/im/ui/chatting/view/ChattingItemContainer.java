/* The frame of one chatting row: the row layout inflated into a vertical LinearLayout. */
package com.yuntongxun.plugin.im.ui.chatting.view;

import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class ChattingItemContainer extends LinearLayout {

    public ChattingItemContainer(LayoutInflater inflater, int layoutId) {
        super(inflater.getContext());
        setOrientation(VERTICAL);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflater.inflate(layoutId, this, true);
    }
}
