/*
 * A GridView that never scrolls on its own and measures its full content height, so it can sit
 * inside a scrolling parent. It can also draw a bottom divider under each cell. dispatchTouchEvent
 * drops move events, onMeasure asks for unlimited height, and dispatchDraw adds the dividers when
 * setAddLine(true) has been called.
 */
package com.pelrolio.palmtoplib.main.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.prinero.life.lib.utils.CommonUtils;

/**
 * 禁止GridView滑动
 */
public class NoScrollGridView extends GridView {

    private Context context;

    private boolean addLine;

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAddLine(boolean addLine) {
        this.addLine = addLine;
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        // A move is consumed here, so it never reaches the grid's scrolling; down and up still
        // pass through, so taps on cells work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            return true;//禁止Gridview进行滑动

        }

        return super.dispatchTouchEvent(ev);

    }


    /**

     * 设置不滚动

     */


    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting by two leaves the largest size that fits beside the two mode bits of a measure
        // spec; with AT_MOST, the grid takes the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    //添加分割线
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dividers are drawn after the children, so they appear on top of the cells.
        if (!addLine) return;
        View view;
        int childCount = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E8E8E8"));
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            if ((i + (4 * 1)) % 4 == 0) {
                canvas.drawLine(view.getLeft() + CommonUtils.pixelsToDp(40, context), view.getBottom(), view.getRight(),
                        view.getBottom(), paint);
            } else if ((i + (4 + 1)) % 4 == 0) {
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight() - CommonUtils.pixelsToDp(40, context),
                        view.getBottom(), paint);
            } else {
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(),
                        view.getBottom(), paint);
            }
        }
    }
}
