/*
 * A subclass of the support PercentRelativeLayout with the same name that adds no behaviour; each
 * constructor passes its arguments straight to the support class.
 */
package com.ralrizo.base.percent;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RelativeLayout with the support-percent child attributes (see android.support.percent).
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
