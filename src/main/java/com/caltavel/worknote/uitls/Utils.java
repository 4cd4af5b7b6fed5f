/*
 * Reads the context's resource display metrics at the time of the call; nothing is cached.
 */
package com.caltavel.worknote.uitls;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * 屏幕分辨率，{宽, 高}（像素）。
     */
    public static int[] getDisplayInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
