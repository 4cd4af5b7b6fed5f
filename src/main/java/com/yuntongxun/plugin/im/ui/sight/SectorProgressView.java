/* A download progress pie: the share done is drawn as a sector of a circle. */
package com.yuntongxun.plugin.im.ui.sight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a white circle outline and fills a pie wedge for the percentage, starting at the top and
 * going clockwise.
 */
public class SectorProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mPercent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setPercent(int percent) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0, and the view then redraws.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** True while a download is under way: started and not yet complete. */
    public boolean isPercenting() {
        return mPercent > 0 && mPercent < 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits the largest centered square: a 200 by 100 view gives size 100, left 50 and top 0.
        int size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(mOval, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // A start of -90 degrees is twelve o'clock; 25 percent sweeps 90 degrees, and useCenter
        // set to true closes the arc into a wedge.
        canvas.drawArc(mOval, -90, 360f * mPercent / 100, true, mPaint);
    }
}
