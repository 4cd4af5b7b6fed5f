/* Draws up to nine member avatars as a grid tile (group head picture), with a gap between tiles. */
package com.yuntongxun.plugin.im.common.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public class JoinBitmaps {

    /**
     * Draws only the first nine bitmaps: one bitmap uses one column, two to four use two columns,
     * five to nine use three. Example with five bitmaps and size 90: 3 columns and 2 rows, cell
     * 30, top (90-60)/2=15. The first row is full, starting at left 0. The last row holds two
     * bitmaps, so it starts at (90-60)/2=15 and is centred. Each side is inset by cell*gapRatio/2.
     * A null bitmap is skipped but still takes its slot.
     */
    public static void join(Canvas canvas, int size, List<Bitmap> bitmaps, float gapRatio) {
        int count = Math.min(bitmaps.size(), 9);
        if (count == 0) {
            return;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        float cell = size / (float) columns;
        float gap = cell * gapRatio / 2f;
        float top = (size - rows * cell) / 2f;
        for (int i = 0; i < count; i++) {
            Bitmap b = bitmaps.get(i);
            if (b == null) {
                continue;
            }
            int row = i / columns;
            int inRow = row == rows - 1 ? count - row * columns : columns;
            float left = (size - inRow * cell) / 2f + (i - row * columns) * cell;
            float y = top + row * cell;
            canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()),
                    new RectF(left + gap, y + gap, left + cell - gap, y + cell - gap), null);
        }
    }
}
