/* Wraps the chat list: pulling down at its top loads older messages through OnRefreshAdapterDataListener. */
package com.yuntongxun.plugin.im.ui.chatting.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Steals a downward drag from the list only when the list reports it is at the top and refreshing
 * is not closed. This view then handles the rest of the gesture itself and, on release, asks the
 * refresh listener for older rows if the drag went beyond the touch slop.
 */
public class ECPullDownView extends LinearLayout {

    /**
     * The spinner is added as child 0, above the list, and starts hidden.
     */
    private final ProgressBar mTopView;
    /**
     * The smallest movement, in pixels, that counts as a drag.
     */
    private final int mTouchSlop;
    private OnRefreshAdapterDataListener mRefreshListener;
    private OnListViewTopListener mTopListener;
    private OnListViewBottomListener mBottomListener;
    private boolean mCloseTopAllowRefresh;
    private boolean mHasBottomViewWithoutScroll;
    /**
     * Set on each ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the drag distance
     * from it.
     */
    private float mDownY;

    public ECPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTopView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mTopView, 0, lp);
        mTopView.setVisibility(GONE);
    }

    public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener l) {
        mRefreshListener = l;
    }

    public void setOnListViewTopListener(OnListViewTopListener l) {
        mTopListener = l;
    }

    public void setOnListViewBottomListener(OnListViewBottomListener l) {
        mBottomListener = l;
    }

    /** true: no more history, pulling at the top does nothing. */
    public void setIsCloseTopAllowRefersh(boolean close) {
        mCloseTopAllowRefresh = close;
        // Closing refresh also hides the spinner at once.
        if (close) {
            mTopView.setVisibility(GONE);
        }
    }

    public void setTopViewInitialize(boolean show) {
        // Example: show true while refresh is closed still gives GONE.
        mTopView.setVisibility(show && !mCloseTopAllowRefresh ? VISIBLE : GONE);
    }

    public void setHasbottomViewWithoutscroll(boolean has) {
        mHasBottomViewWithoutScroll = has;
    }

    public int getTopViewHeight() {
        // Returns 0 while the spinner is hidden, so callers can always offset by this value.
        return mTopView.getVisibility() == VISIBLE ? mTopView.getHeight() : 0;
    }

    public boolean isListViewToBottom() {
        // Reports "at bottom" when the flag is set or when no bottom listener is registered.
        return mHasBottomViewWithoutScroll || mBottomListener == null || mBottomListener.getIsListViewToBottom();
    }

    /** Loads the next page of history as if the user had pulled. */
    public void startTopScroll() {
        // Does nothing when history is closed or nobody listens; the same check covers pulls made
        // by hand.
        if (mCloseTopAllowRefresh || mRefreshListener == null) {
            return;
        }
        mRefreshListener.refreshData();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px, a finger going from y=100 to y=110 moves 10 px.
                // That is more than 8, so if the list is at its top the gesture is intercepted.
                // Upward moves give a negative difference and are never taken.
                if (ev.getY() - mDownY > mTouchSlop && !mCloseTopAllowRefresh
                        && mTopListener != null && mTopListener.getIsListViewToTop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise the events pass through to the list.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_CANCEL counts as a release too, so an interrupted pull of more than the slop
        // still loads history.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (event.getY() - mDownY > mTouchSlop) {
                startTopScroll();
            }
            return true;
        }
        // Moves are consumed so the gesture stays with this view; other actions get LinearLayout's
        // default handling.
        return event.getAction() == MotionEvent.ACTION_MOVE || super.onTouchEvent(event);
    }
}
