/*
 * Draws the 26 letters and "#" spaced evenly down the padded height of the view, in grey 12sp text
 * centred horizontally.
 */
package com.pelrolio.palmtop.utils.indexbar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical A-Z# letter bar beside a contact list.
 */
public class IndexBar extends View {
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) {
            return;
        }
        // Each of the 27 entries gets h/27 of the height.
        float cell = h / (float) INDEX.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this offset puts the text's centre on the
        // cell's centre. With a cell of 20, ascent -12 and descent 4, the baseline sits 10 + 4 =
        // 14 below the cell top.
        float baseline = cell / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < INDEX.length; i++) {
            canvas.drawText(INDEX[i], getWidth() / 2f, getPaddingTop() + i * cell + baseline, paint);
        }
    }
}
