package com.pelrolio.palmtop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds a list: dragging down while the list shows its first row asks the header listener to reload,
 * dragging up while it shows its last row asks the footer listener for the next page.
 */
public class PullToRefreshView extends LinearLayout {
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float startY;
	private final int threshold;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	private AbsListView list() {
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i) instanceof AbsListView) return (AbsListView) getChildAt(i);
		return null;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Keep seeing every gesture here (this view never intercepts); still pass the request up.
		if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) startY = ev.getY();
		else if (ev.getAction() == MotionEvent.ACTION_UP) {
			AbsListView list = list();
			float dy = ev.getY() - startY;
			if (list == null || !list.isEnabled()) return false;
			if (dy > threshold && list.getFirstVisiblePosition() == 0 && headerListener != null) {
				headerListener.onHeaderRefresh(this);
			} else if (-dy > threshold && list.getLastVisiblePosition() >= list.getCount() - 1 && footerListener != null) {
				footerListener.onFooterRefresh(this);
			}
		}
		return false;
	}
}
