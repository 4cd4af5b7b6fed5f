// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-down refresh (drag down at the top)
// and load-more at the end, whose footer shows loading / no more / network error (tap to reload).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int STATE_NORMAL = 0, STATE_LOADING = 1, STATE_NO_MORE = 2, STATE_ERROR = 3;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mErrorListener;
    private LRecyclerViewAdapter mWrapper;
    private boolean mRefreshing;
    private int mFooterState = STATE_NORMAL;
    private String mLoadingHint = "正在加载...", mNoMoreHint = "没有更多数据了", mErrorHint = "网络不给力，点击重试";
    private int mFooterTextColor, mFooterBackground;
    private float mDownY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapper = (LRecyclerViewAdapter) adapter;
            mWrapper.attach(this);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Shows the network-error footer; tapping it calls listener.reload(). */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mErrorListener = listener;
        setFooterState(STATE_ERROR);
    }

    /**
     * Empty here, since no pull-down header is drawn, while LRecyclerView colours its refresh
     * header.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // The indicator colour is ignored because the footer has no progress indicator, unlike
        // LRecyclerView's loading footer.
        mFooterTextColor = ContextCompat.getColor(getContext(), hintColor);
        mFooterBackground = ContextCompat.getColor(getContext(), backgroundColor);
        setFooterState(mFooterState);
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mErrorHint = noNetWork;
        setFooterState(mFooterState);
    }

    /**
     * No refresh header appears here, while LRecyclerView shows its header as it refreshes.
     */
    public void refresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        setFooterState(STATE_NORMAL);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** Ends a refresh or a load-more. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        if (mFooterState == STATE_LOADING) {
            setFooterState(STATE_NORMAL);
        }
    }

    public void setNoMore(boolean noMore) {
        setFooterState(noMore ? STATE_NO_MORE : STATE_NORMAL);
    }

    private void loadMore() {
        if (mRefreshing || mFooterState != STATE_NORMAL || mLoadMoreListener == null) {
            return;
        }
        setFooterState(STATE_LOADING);
        mLoadMoreListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && e.getY() - mDownY > 120 * getResources().getDisplayMetrics().density / 2) {
                    refresh();
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setFooterState(int state) {
        mFooterState = state;
        if (mWrapper != null && mWrapper.getFooter() != null) {
            bindFooter(mWrapper.getFooter());
        }
    }

    void bindFooter(TextView footer) {
        if (mFooterTextColor != 0) {
            footer.setTextColor(mFooterTextColor);
        }
        footer.setBackgroundColor(mFooterBackground);
        footer.setVisibility(mFooterState == STATE_NORMAL ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        if (lp != null) {
            lp.height = mFooterState == STATE_NORMAL ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            footer.setLayoutParams(lp);
        }
        footer.setText(mFooterState == STATE_LOADING ? mLoadingHint : mFooterState == STATE_NO_MORE ? mNoMoreHint : mErrorHint);
        footer.setOnClickListener(mFooterState != STATE_ERROR ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFooterState(STATE_LOADING);
                if (mErrorListener != null) {
                    mErrorListener.reload();
                }
            }
        });
    }
}
