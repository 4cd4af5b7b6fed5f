package com.prinero.life.lib.base;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prinero.life.lib.utils.SystemUtils;

/**
 * Colours the status bar: the window's own colour on 5.0+, a coloured strip over a translucent bar
 * on 4.4.
 */
public class StatusBarCompat {

    private static final int INVALID_VAL = -1;

    /** Uses the theme's colorPrimaryDark. */
    public static void compat(Activity activity) {
        compat(activity, INVALID_VAL);
    }

    public static void compat(Activity activity, int statusColor) {
        int color = statusColor == INVALID_VAL ? themeColor(activity) : statusColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View bar = new View(activity);
            bar.setBackgroundColor(color);
            content.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemUtils.getStatusHeight(activity)));
        }
    }

    private static int themeColor(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        return color;
    }
}
