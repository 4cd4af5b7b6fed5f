/*
 * Converts a density-independent pixel value to whole screen pixels using the context's display
 * metrics, rounding to the nearest integer.
 */
package com.pelrolio.palmtop.view.materialedittext;

import android.content.Context;
import android.util.TypedValue;

class Density {
    public static int dp2px(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return Math.round(px);
    }
}
