/*
 * Draws a line in the gap after each child of a LinearLayoutManager list. getItemOffsets reserves
 * that gap, and onDraw paints the theme's listDivider drawable into it. Both use dividerSize(),
 * which picks the drawable's height for vertical lists and its width for horizontal ones. When the
 * theme has no listDivider, the gap and the drawing are both skipped.
 */
package com.pelrolio.palmtop.adapter.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the rows of a linear RecyclerView, drawn with the theme's
 * android:listDivider. Orientation is LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One-entry attribute array, so the drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after reading. mDivider is null when the theme defines
        // no listDivider.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any orientation other than 0 or 1 throws IllegalArgumentException after the drawable has
        // already been read.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Returns the thickness along the scroll axis. A drawable with intrinsic height 2 gives 2 in a
     * vertical list.
     */
    private int dividerSize() {
        if (mDivider == null) {
            return 0;
        }
        return mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = dividerSize();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                // The line starts below the child's bottom margin. With bottom 200, bottomMargin 8
                // and size 2, it spans y = 208 to 210 across the parent's padded width.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                // In a horizontal list the line sits right of the child's right margin and spans
                // the padded height.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last included, gets the gap below or to its right. Without this
            // offset the line would overlap the next child.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }
}
