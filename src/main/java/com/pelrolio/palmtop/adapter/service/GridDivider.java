package com.pelrolio.palmtop.adapter.service;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Grid lines of a service grid: each cell gets a line of the given width and colour on its right and bottom. */
public class GridDivider extends RecyclerView.ItemDecoration {
	private final int size;
	private final Paint paint = new Paint();

	public GridDivider(int size, int color) {
		this.size = size;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, size, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
			c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
		}
	}
}
