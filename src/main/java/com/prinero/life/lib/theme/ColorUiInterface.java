/*
 * Contract for themeable views: they accept a Resources.Theme and expose their View.
 */
package com.prinero.life.lib.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {
	void setTheme(Resources.Theme theme);

	View getView();
}
