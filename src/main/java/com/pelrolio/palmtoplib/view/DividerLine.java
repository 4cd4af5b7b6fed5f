/*
 * RecyclerView decoration that reserves a gap of size pixels under every row and paints a solid
 * fixed-colour rectangle in that gap.
 */
package com.pelrolio.palmtoplib.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey line under each row of a vertical RecyclerView.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    /** @param size line height in pixels */
    public DividerLine(int size) {
        this.size = size;
        // Opaque light grey in ARGB.
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is reserved under every item, the last one included.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans only the area inside the RecyclerView's horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn from each child's bottom edge, which is exactly where getItemOffsets left the
            // gap.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
