/*
 * View that draws a horizontal row of pageCount dots centred in its bounds, with the dot at
 * currentPage opaque white and the others half-transparent white. initData and setCurrentPage
 * update the state and redraw.
 */
package com.pelrolio.palmtoplib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a pager: one dot per page, the current page drawn filled.
 */
public class Xcircleindicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private final float radius;
    private final float spacing;

    public Xcircleindicator(Context context) {
        this(context, null);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 4dp; spacing 12dp is the distance between dot centres, not the gap between dots.
        radius = 4 * density;
        spacing = 12 * density;
    }

    public void initData(int count, int current) {
        pageCount = count;
        currentPage = current;
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative page counts draw nothing.
        if (pageCount <= 0) {
            return;
        }
        // Centring example: 5 pages at density 2 gives spacing 24, total 96; with width 200 the
        // first dot sits at x 52 and the last at 148.
        float total = (pageCount - 1) * spacing;
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // A currentPage outside 0..pageCount-1 leaves every dot in the dim colour.
            if (i == currentPage) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFFFFFFF);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x80FFFFFF);
            }
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
