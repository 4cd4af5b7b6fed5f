/* Reads a view's theme-attribute background ("?attr/...") from its layout and applies it for a theme. */
package com.yuntongxun.plugin.common.common.themeutil;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class TopViewAttributeUtil {

    /** The attribute id of a "?attr" background, or -1 when the background is absent or a plain value. */
    public static int getBackgroundAttibute(AttributeSet attrs) {
        if (attrs == null) {
            return -1;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("background".equals(attrs.getAttributeName(i))) {
                String value = attrs.getAttributeValue(i);
                if (value != null && value.startsWith("?")) {
                    try {
                        return Integer.parseInt(value.substring(1));
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    public static void applyBackgroundDrawable(View view, Resources.Theme theme, int attr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        try {
            if (ta.hasValue(0)) {
                view.setBackgroundDrawable(ta.getDrawable(0));
            }
        } finally {
            ta.recycle();
        }
    }
}
