/*
 * Draws a scan frame: a translucent black mask over everything outside a centred square, an
 * optional result bitmap inside the square, and a white outline around it. clearResultBitmap drops
 * the bitmap and redraws the view.
 */
package com.pelrolio.palmtop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Over the camera preview: a dark mask around a centred square the code is held in, framed in white. */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap resultBitmap;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square's side is 3/5 of the shorter side. On a 1080x1920 view that gives a side of
        // 648, with left at 216 and top at 636.
        int w = getWidth(), h = getHeight(), side = Math.min(w, h) * 3 / 5;
        int left = (w - side) / 2, top = (h - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four rectangles cover the top band, the left and right strips, and the bottom band,
        // leaving the square unmasked.
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, w, top + side, paint);
        canvas.drawRect(0, top + side, w, h, paint);
        // The bitmap is drawn at the square's top-left corner, at its own size.
        if (resultBitmap != null) canvas.drawBitmap(resultBitmap, left, top, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
