package com.pelrolio.palmtop.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A grid that shows all its rows (for a RecyclerView inside a scrolling page): it never scrolls itself. */
public class FullyGridLayoutManager extends GridLayoutManager {

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
