/* Horizontal scroller of the department path bar; scrolls smoothly to the newest level. */
package com.yuntongxun.plugin.rxcontacts.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CCPSmoothHorizontalScrollView extends HorizontalScrollView {
    public CCPSmoothHorizontalScrollView(Context context) {
        super(context);
    }

    public CCPSmoothHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /** True while a smooth scroll moves the view: its own steps come back through scrollTo. */
    private boolean smoothing;

    @Override
    public void scrollTo(int x, int y) {
        if (smoothing) {
            super.scrollTo(x, y);
            return;
        }
        smoothing = true;
        smoothScrollTo(x, y);
        smoothing = false;
    }
}
