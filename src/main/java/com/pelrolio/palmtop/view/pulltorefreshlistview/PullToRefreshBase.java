package com.pelrolio.palmtop.view.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pull-down-to-refresh frame around a scrolling view (the butler lists): a state row sits above the
 * view; pulling the view down from its top past the row's height and letting go calls the
 * OnRefreshListener, and the row stays until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private final int headerHeight;
	private final int touchSlop;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private float startY = -1;
	private int pulled;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		showHeader(0);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context);

	/** Whether the view is scrolled to its top, so a downward pull means refresh. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the refreshing row and asks the listener to reload. */
	public void setRefreshing() {
		refreshing = true;
		showHeader(headerHeight);
		if (listener != null) listener.onRefresh(this);
	}

	public void onRefreshComplete() {
		refreshing = false;
		showHeader(0);
	}

	private void showHeader(int height) {
		header.getLayoutParams().height = Math.max(height, 1);
		header.setText(refreshing ? "正在刷新..." : height >= headerHeight ? "松开刷新" : "下拉刷新");
		header.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) return false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = isReadyForPull() ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return startY >= 0 && ev.getY() - startY > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing || startY < 0) return false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				pulled = (int) ((ev.getY() - startY) / 2);
				showHeader(pulled);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (pulled >= headerHeight) {
					setRefreshing();
				} else {
					showHeader(0);
				}
				pulled = 0;
				return true;
			default:
				return true;
		}
	}
}
