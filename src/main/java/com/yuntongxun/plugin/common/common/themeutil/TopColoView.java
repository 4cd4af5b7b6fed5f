/*
 * A View that stores the background theme attribute read from its XML attributes, then re-resolves
 * that attribute against whichever theme is passed to setTheme and applies the resulting drawable.
 */
package com.yuntongxun.plugin.common.common.themeutil;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

public class TopColoView extends View implements TopColorUiInterface{
    /**
     * Stays -1 with the Context-only constructor or when the lookup yields -1, and setTheme then
     * leaves the background untouched.
     */
    private int attr_background = -1;

    public TopColoView(Context context) {
        super(context);
    }

    public TopColoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept as an attribute id rather than a drawable, so each later theme change can resolve
        // it again.
        attr_background = TopViewAttributeUtil.getBackgroundAttibute(attrs);
    }

    public TopColoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attr_background = TopViewAttributeUtil.getBackgroundAttibute(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme themeId) {
        if(attr_background!=-1) {
            TopViewAttributeUtil.applyBackgroundDrawable(this, themeId, attr_background);
        }
    }
}
