/*
 * Lets theme-aware views expose themselves and reapply styling from a given theme.
 */
package com.yuntongxun.plugin.common.common.themeutil;

import android.content.res.Resources;
import android.view.View;

public  interface TopColorUiInterface {

    public View getView();

    public void setTheme(Resources.Theme themeId);

}
