/*
 * Draws a white quarter-circle arc and rotates it 10 degrees per frame, redrawing itself every 30
 * ms while the view is visible.
 */
package com.ralrizo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turning arc shown over a video message while it downloads.
 */
public class LoadingCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int angle;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the whole stroke inside the view's bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, angle, 90, false, paint);
        if (getVisibility() == VISIBLE) {
            // The modulo keeps the angle within 0 to 350, so 350 + 10 wraps to 0 instead of
            // growing without limit.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
