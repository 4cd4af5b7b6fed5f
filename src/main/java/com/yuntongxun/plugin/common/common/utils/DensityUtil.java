/* dp/px conversions. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values: 1.5 dp at density 1.5 is 2.25 +
        // 0.5, which gives 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // Uses the system display metrics, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // Inverse of dip2px, rounded the same way.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getMetricsDensity(Context context, float value) {
        // Truncates instead of rounding: density 1.5 times 3 is 4.5, which gives 4.
        return (int) (context.getResources().getDisplayMetrics().density * value);
    }
}
