/*
 * Draws three stacked sine curves across the view and animates them by advancing one shared phase
 * each frame. onDraw schedules the next redraw itself.
 */
package com.ralrizo.robot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving sine waves shown while the robot is listening; they move only while the view is visible.
 */
public class SiriWaveViewNine extends View {
    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public SiriWaveViewNine(Context context) {
        this(context, null);
    }

    public SiriWaveViewNine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        for (int k = 0; k < WAVES; k++) {
            // Each wave is smaller and fainter than the one before. For k = 0, 1 and 2, the
            // amplitude is 0.8, 0.56 and 0.32 of half the height, and the alpha is 255, 185 and
            // 115.
            float amp = mid * (1f - k * 0.3f) * 0.8f;
            paint.setColor(Color.argb(255 - k * 70, 51, 153, 255));
            path.reset();
            for (int x = 0; x <= w; x += 4) {
                double t = (double) x / w;
                // The envelope 1 - (2t-1)^2 pins each curve to the midline at both edges and peaks
                // in the middle: t = 0.5 gives 1, and t = 0.25 gives 0.75.
                float scale = (float) (1 - Math.pow(2 * t - 1, 2));
                // 1.5 cycles span the width. Adding k shifts each wave by one radian against the
                // others.
                float y = mid + (float) (amp * scale * Math.sin(2 * Math.PI * 1.5 * t + phase + k));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        // Each frame asks for the next one after 30 ms. Once the view is hidden, onDraw stops
        // rescheduling and the phase stays where it is.
        if (getVisibility() == VISIBLE) {
            phase += 0.2f;
            postInvalidateDelayed(30);
        }
    }
}
