/*
 * Turns a fraction of the screen's width or height, or a dp length, into whole pixels using the
 * context's display metrics.
 */
package track.com.ccpgccuifactory;

import android.content.Context;

/**
 * Screen-relative sizes: a ratio of the screen width (getWR) or height (getHR) in pixels; dp2px.
 */
public class UIUtils {

    public static int getWR(Context context, float ratio) {
        return scale(context.getResources().getDisplayMetrics().widthPixels, ratio);
    }

    public static int getHR(Context context, float ratio) {
        return scale(context.getResources().getDisplayMetrics().heightPixels, ratio);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int scale(int size, float ratio) {
        if (ratio == 0) {
            return 0;
        }
        int px = Math.round(size * ratio);
        // A nonzero ratio never gives 0 pixels: 720 times 0.0005 rounds to 0, so 1 is returned, or
        // -1 for a negative ratio.
        return px == 0 ? (ratio > 0 ? 1 : -1) : px;
    }
}
