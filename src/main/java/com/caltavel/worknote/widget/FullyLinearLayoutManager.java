/*
 * A linear layout manager, vertical by default, that refuses vertical scrolling, so vertical drags
 * go to the scrollable parent and the list does not scroll itself.
 */
package com.caltavel.worknote.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在可滚动父布局（列表项、详情页）中的列表：全部展开显示，自身不滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
