/*
 * A ListView with a pull-down header row driven by refreshState. A press while the first row is
 * visible records its y position. Moves then pull the hidden header into view at half the finger's
 * distance. Releasing past the header height switches to REFRESHING and calls the listener. The
 * header stays visible until onRefreshComplete hides it.
 */
package com.pelrolio.palmtop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The older screens' pull-down-to-refresh list: a header row (list position 0) shows the state; pulling
 * it down past its height and letting go calls the OnRefreshListener until onRefreshComplete().
 */
public class RefreshListView extends ListView {
	public static final int PULL_TO_REFRESH = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, DONE = 3;
	/** One of the states above. */
	public int refreshState = DONE;
	private final TextView header;
	private final int headerHeight;
	private OnRefreshListener listener;
	private float startY = -1;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		header.setHeight(headerHeight);
		// A negative top padding equal to the header height keeps the header out of sight.
		setHeaderPadding(-headerHeight);
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Hides the header again once the reload has finished. */
	public void onRefreshComplete() {
		refreshState = DONE;
		setHeaderPadding(-headerHeight);
	}

	private void setHeaderPadding(int top) {
		header.setPadding(0, top, 0, 0);
		header.setText(refreshState == REFRESHING ? "正在刷新..." : refreshState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// -1 marks a press that started without the first row visible; such drags never
				// pull the header.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY >= 0 && refreshState != REFRESHING) {
					// Halved, so a 160 px drag with a 100 px header pulls 80 px: padding -20,
					// state still PULL_TO_REFRESH.
					int pulled = (int) ((ev.getY() - startY) / 2);
					if (pulled > 0) {
						refreshState = pulled >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
						setHeaderPadding(pulled - headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (refreshState == RELEASE_TO_REFRESH) {
					refreshState = REFRESHING;
					setHeaderPadding(0);
					if (listener != null) listener.onRefresh();
				} else if (refreshState == PULL_TO_REFRESH) {
					// A release before the threshold hides the header without refreshing.
					onRefreshComplete();
				}
				startY = -1;
				break;
			default:
				break;
		}
		// The event is always passed on, so normal list scrolling keeps working.
		return super.onTouchEvent(ev);
	}
}
