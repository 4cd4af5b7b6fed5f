/*
 * Sets the text, then registers a MyOnGlobalLayoutListener given the same view and text.
 */
package com.pelrolio.palmtoplib.utils;

import android.widget.TextView;

public class WidgetUtil {
	public static void handleTextView(TextView view, String str) {
		view.setText(str);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new MyOnGlobalLayoutListener(view, str));
	}
}
