/*
 * Gives every item the same pixel insets whatever its position, so two neighbours are separated by
 * bottom plus top. The constructor takes top, bottom, left, right, and outRect.set reorders them
 * into Rect's left, top, right, bottom.
 */
package com.caltavel.worknote.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每个列表项留出固定的上、下、左、右间距（像素）。
 */
public class NoteItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public NoteItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
