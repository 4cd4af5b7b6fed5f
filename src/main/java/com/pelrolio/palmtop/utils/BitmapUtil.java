package com.pelrolio.palmtop.utils;

import android.content.Context;

/** Bitmap size helpers. */
public class BitmapUtil {
    /** dp to pixels on this screen, rounded. */
    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
