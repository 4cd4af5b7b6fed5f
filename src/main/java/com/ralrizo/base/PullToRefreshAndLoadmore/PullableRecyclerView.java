/*
 * A RecyclerView that allows a pull down only when it cannot scroll further up, and a pull up only
 * when it cannot scroll further down.
 */
package com.ralrizo.base.PullToRefreshAndLoadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that can be pulled down at its top and up at its bottom.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false at the top, so returning true here lets the layout
        // start a pull-down.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
