package com.pelrolio.palmtop.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Combines the heads of a team's members into one square team head: a 2x2 grid for up to four heads,
 * 3x3 for more (at most nine are drawn). Missing heads leave their cell blank.
 */
public class CombineBitmapUtil {
    private static final int SIZE = 150;
    private static final int GAP = 4;

    public static Bitmap getCustomBitmp(int count, Bitmap[] bitmaps) {
        int n = Math.min(Math.min(count, bitmaps.length), 9);
        int columns = n <= 1 ? 1 : (n <= 4 ? 2 : 3);
        int rows = (n + columns - 1) / columns;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.rgb(0xdd, 0xde, 0xe0));
        int first = n - (rows - 1) * columns; // the first row is centred when it is not full
        for (int i = 0; i < n; i++) {
            if (bitmaps[i] == null) continue;
            int row = i < first ? 0 : 1 + (i - first) / columns;
            int col = i < first ? i : (i - first) % columns;
            int inRow = row == 0 ? first : columns;
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + col * (cell + GAP);
            int y = top + row * (cell + GAP);
            canvas.drawBitmap(bitmaps[i], null, new Rect(left, y, left + cell, y + cell), null);
        }
        return result;
    }
}
