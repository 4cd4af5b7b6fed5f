/*
 * A GridView that measures itself at its full content height, so every row is laid out instead of
 * scrolling inside the grid.
 */
package com.ralrizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand to full height so all items are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits,
        // and AT_MOST lets GridView take only the height its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
