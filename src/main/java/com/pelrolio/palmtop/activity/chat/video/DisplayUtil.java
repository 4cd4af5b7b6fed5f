/*
 * Converts dp to whole pixels by the screen density, rounding half up; for example, 10 dp at
 * density 1.5 gives 15.5, which truncates to 15.
 */
package com.pelrolio.palmtop.activity.chat.video;

import android.content.Context;

/**
 * dp 与像素换算（聊天语音条宽度、头像格子大小等）。
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
