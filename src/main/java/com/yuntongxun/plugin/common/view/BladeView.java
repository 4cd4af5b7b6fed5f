/* The A-Z index bar beside a contact list; touching a letter reports it. */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BladeView extends View {
    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    /**
     * The 27 entries, "#" followed by A to Z, each get an equal slice of the view's height.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener mListener;

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 540-pixel view each row is 20 px and the text 14 px, and "A" is drawn with its
        // baseline at 36.
        float h = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(h * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch to a row: y 45 in a 540-pixel view gives 2.25, so "B". A y just above the
        // top truncates to 0 and reports "#".
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (mListener != null && i >= 0 && i < LETTERS.length) {
            mListener.onItemClick(LETTERS[i]);
        }
        // Consuming every event keeps move events coming, so dragging reports a letter on each
        // move.
        return true;
    }
}
