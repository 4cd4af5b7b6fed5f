/* List of the location picker that asks for the next page when scrolled to its end. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Adds a progress footer, and once initOnScrollListener has been called it asks the listener for
 * more whenever scrolling stops with the last row in view.
 */
public class RXLoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Added once in init; it is visible from creation until hideFooterViewLoading hides it, and
     * every load-more request shows it again.
     */
    private ProgressBar mFooter;

    public RXLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public RXLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mFooter = new ProgressBar(context);
        // The footer is added with no data and as not selectable, so taps on it are not treated as
        // a row click.
        addFooterView(mFooter, null, false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        mOnLoadMoreListener = l;
    }

    public void hideFooterViewLoading() {
        mFooter.setVisibility(View.GONE);
    }

    /** True when the first row is shown at the very top. */
    public boolean getScroll2Top() {
        // An empty list counts as being at the top, and a first child with a negative top means it
        // is partly scrolled away.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    /**
     * Must be called for load-more to work, and it replaces any scroll listener set earlier.
     */
    public void initOnScrollListener() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mOnLoadMoreListener != null
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    mFooter.setVisibility(View.VISIBLE);
                    mOnLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }
}
