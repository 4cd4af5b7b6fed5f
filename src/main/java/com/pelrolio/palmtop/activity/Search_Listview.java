/*
 * Provides a ListView that measures itself at the full height of all its rows, not at a scrolled
 * window.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class Search_Listview extends ListView {

	public Search_Listview(Context context) {
		super(context);
	}
	
	public Search_Listview(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public Search_Listview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // The size is limited to Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in
	    // the top two bits.
	    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
