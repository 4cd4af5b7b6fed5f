/*
 * Reads android:background at inflation and keeps an id only when the value starts with "?", a
 * theme attribute reference. setTheme resolves that id against the theme passed in and applies the
 * drawable. A view built without attributes, or given a literal color or drawable, keeps -1, and
 * setTheme leaves its background alone.
 */
package com.prinero.life.lib.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view (e.g. the status-bar strip) whose background, when given as a theme attribute
 * ("?attr/..."), is re-read from each new theme.
 */
public class ColorView extends View implements ColorUiInterface {

    private int attrBackground = -1;

    public ColorView(Context context) {
        super(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrBackground = backgroundAttr(attrs);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attrBackground = backgroundAttr(attrs);
    }

    private static int backgroundAttr(AttributeSet attrs) {
        String value = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
        if (value != null && value.startsWith("?")) {
            try {
                // The text after "?" is parsed as a decimal resource id; anything that is not a
                // number gives -1.
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (attrBackground != -1) {
            TypedArray a = theme.obtainStyledAttributes(new int[]{attrBackground});
            setBackgroundDrawable(a.getDrawable(0));
            // A TypedArray is recycled once read so the platform can reuse it.
            a.recycle();
        }
    }
}
