/*
 * Wraps an AbsListView in a vertical LinearLayout with a header that appears when the user drags
 * down while the list is at its top, and that drag can trigger a refresh callback.
 * onInterceptTouchEvent decides when a drag starts, and onTouchEvent feeds each move to pullEvent.
 * pullEvent scrolls this layout and switches between the pull and release states. On release,
 * setRefreshingInternal holds the header open and the OnRefreshListener runs until the caller
 * invokes onRefreshComplete. The header sits at index 0, hidden by a negative top padding equal to
 * its height, and smoothScrollTo animates the scroll offset with SScrollRunnable posted on the
 * shared handler.
 */
package com.yuntongxun.plugin.common.common.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.utils.DensityUtil;

/**
*
* <p>对MListView具体的扩展功能基类</p>
*/
public abstract class CCPPullToRefreshBase<T extends AbsListView> extends LinearLayout implements AbsListView.OnScrollListener, SScrollRunnable.ScrollCallBack {

    /**
     * 绑定LoadView的ID
     */
    public static final int LOAD_ID = 100;

    /**
     * The finger's travel is divided by this value, so the header moves half as far as the finger:
     * a 300 px drag scrolls 150 px.
     */
    static final float FRICTION = 2.0f;
    /**
     * A header is created only for pull-down or both, and the touch handlers only start drags that
     * move downward.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 1;
    public static final int MODE_PULL_UP_TO_REFRESH = 2;
    public static final int MODE_BOTH = 3;

    /**
     * PULL_TO_REFRESH means idle or pulled less than the header height. RELEASE_TO_REFRESH means
     * pulled beyond it, so lifting the finger refreshes. REFRESHING and MANUAL_REFRESHING both
     * count as refreshing in isRefreshing.
     */
    private static final int PULL_TO_REFRESH = 0x0;
    private static final int RELEASE_TO_REFRESH = 0x1;
    private static final int REFRESHING = 0x2;
    private static final int MANUAL_REFRESHING = 0x3;

    private int state = PULL_TO_REFRESH;
    /** 是否启用刷新动作*/
    private boolean control_Refresh_Loading = false;
    private OnRefreshListener onRefreshListener;
    /**
     * This layout registers itself as the list's own scroll listener, so callers get scroll events
     * only through this field, which onScroll and onScrollStateChanged forward to.
     */
    private AbsListView.OnScrollListener onScrollListener;
    /**
     * 设置列表是否固定禁止滑动
     */
    private boolean disableScroll = false;
    T refreshableView;
    private int mode = MODE_PULL_DOWN_TO_REFRESH;
    /**
     * Direction of the current pull; setRefreshingInternal uses it to choose whether to scroll to
     * minus or plus the header height.
     */
    private int currentMode;
    private int touchSlop;
    /**
     * Measured header height in px. It serves both as the negative top padding that hides the
     * header and as the drag threshold between the pull and release states. It stays 0 if no
     * header was created.
     */
    private int headerHeight;
    /**
     * Y of the down event that began the gesture; pullEvent measures the drag from here, while
     * lastMotionY follows the finger.
     */
    private float initialMotionY;
    private float lastMotionY;
    private float lastMotionX;
    /**
     * While this is true and a refresh with control_Refresh_Loading is running, both touch
     * handlers consume every event, so the list stays still until onRefreshComplete.
     */
    private boolean disableScrollingWhileRefreshing = true;
    private boolean isBeingDragged = false;
    private CCPLoadingLayout headerLayout;
    private Context context;

    /**
     * Bound to the looper of the thread that built the view; smoothScrollTo posts its scroll
     * runnables here.
     */
    private final Handler handler = new Handler();

    /**
     * Kept so that a new smoothScrollTo can stop the running animation before starting another.
     */
    private SScrollRunnable currentSmoothScrollRunnable;

    public CCPPullToRefreshBase(Context context, int mode) {
        super(context);
        init(context, null);
    }

    public CCPPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CCPPullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 获取 ListView
     *
     * @return 返回ListView
     */
    public final T getAdapterView() {
        return refreshableView;
    }

    /**
     * 获取需要刷新的ListView
     *
     * @return 返回ListView
     */
    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * 填充Listview
     * */
    public final void setRefreshableView(T abslistview, boolean control_Refresh_Loading, boolean isaddHeaderView) {
        // The old list is removed first, so only one list sits below the header.
        if (refreshableView != null) {
            this.removeView(refreshableView);
        }
        refreshableView = abslistview;
        // Zero height with weight 1 makes the list take all the space left after the header.
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, 1.0F));
        this.refreshableView.setOnScrollListener(this);
        this.control_Refresh_Loading = control_Refresh_Loading;
        // Without control_Refresh_Loading no header is added, and resetHeader then only scrolls
        // back to 0.
        if (this.control_Refresh_Loading && isaddHeaderView) {
            addHeaderView();
        }
        resetHeader();
    }

    /**
     * 隐藏或显示刷新头<BR>
     *
     * @param content
     * 提示信息
     * @param updatetime
     * 刷新时间文本内容
     */
    public void hideHeaderLayout(String content, String updatetime) {
        if (headerLayout != null) {
            headerLayout.setTextTitle(content,updatetime);
        }
    }

    public void disHeaderLayout(){
        if (headerLayout != null) {
            headerLayout.displayAll();
        }
    }

    /**
     * 手动设置刷新文本内容
     * @param updatetime 刷新时间文本内容
     */
    public void setUpdatetime(CharSequence updatetime) {
        if (headerLayout != null) {
            headerLayout.setUpdatetime(updatetime);
        }
    }
    /**
     * 隐藏刷新时间
     */
    public void hideUpdatetime() {
        if (headerLayout != null) {
            headerLayout.hideUpdatetime();
        }
    }

    private void addHeaderView() {
        final String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        final String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        final String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        // An existing header is reused by its LOAD_ID, so a second call adds no duplicate and
        // headerHeight keeps its earlier value.
        headerLayout = (CCPLoadingLayout) findViewById(LOAD_ID);
        if ((mode == MODE_PULL_DOWN_TO_REFRESH || mode == MODE_BOTH) && headerLayout == null) {
            headerLayout = new CCPLoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH, releaseLabel, pullLabel,
                    refreshingLabel);
            headerLayout.setId(LOAD_ID);
            addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            // The header is measured before layout so that its height is known now for the hiding
            // padding.
            measureView(headerLayout);
            headerHeight = headerLayout.getMeasuredHeight();
        }
        switch (mode) {
            case MODE_BOTH:
                break;
            default:
        }
        // A negative top padding equal to the header height pushes the header out of view; pulling
        // scrolls the layout to a negative Y to reveal it.
        setPadding(0, -headerHeight, 0, 0);
        if (mode != MODE_BOTH) {
            currentMode = mode;
        }
    }

    /**
     * 重置上接
     */
    protected void resetHeader() {
        // Going back to PULL_TO_REFRESH and scrolling to 0 hides the header behind the padding
        // again.
        state = PULL_TO_REFRESH;
        isBeingDragged = false;
        if (headerLayout != null) {
            headerLayout.reset();
        }
        smoothScrollTo(0);
    }

    /**
     * 刷新完成
     */
    public final void onRefreshComplete() {
        // Skips the reset when already idle, so a call with no refresh in progress starts no
        // scroll animation.
        if (state != PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.onRefreshListener = refreshListener;
    }

    /**
     * 获取正在刷新的方法
     *
     * @return true 是 false 否
     */
    public final boolean isRefreshing() {
        return state == REFRESHING || state == MANUAL_REFRESHING;
    }

    /**
     * 触发下拉刷新
     *
     * @param doScroll 是否更新刷新界面
     */
    protected void setRefreshingInternal(boolean doScroll) {
        // From here on, isRefreshing is true, so the touch handlers consume events if scrolling is
        // disabled during refresh.
        state = REFRESHING;
        if (headerLayout != null) {
            headerLayout.refreshing();
        }
        if (doScroll) {
            // In pull-down mode, scrolling to -headerHeight leaves exactly the header showing,
            // e.g. scroll Y -120 for a 120 px header.
            smoothScrollTo(currentMode == MODE_PULL_DOWN_TO_REFRESH ? -headerHeight : headerHeight);
        }
    }

    /**
     * 测量高度
     * @param child
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // The height spec is exact only for a positive fixed height; otherwise it is
        // unconstrained, so the header reports its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        /**
         * 判断是否可控制滑动
         */
        if (disableScroll) {
            return false;
        }
        // While refreshing with scrolling disabled, every event is consumed so it never reaches
        // the list.
        if (control_Refresh_Loading && isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }

        // Down events that start on a screen edge are left alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Taking the down event while the list is at its top keeps later moves of the
                // gesture coming here.
                if (isReadyForPullDown()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                if (isBeingDragged) {
                    isBeingDragged = false;

                    // Released past the threshold: keep the header open and notify the listener;
                    // without a listener, the header simply animates back.
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh();
                        return true;
                    }
                    // Released short of the header height, the header animates back out of view.
                    smoothScrollTo(0);
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (isBeingDragged) {
                    // Only lastMotionY is updated; the drag distance is still measured from
                    // initialMotionY.
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            }

            default:
                break;
        }
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        /**
         * 判断是否可控制滑动
         */
        if (disableScroll) {
            return false;
        }

        final int action = event.getAction();

        // While refreshing with scrolling disabled, every event is intercepted so the list cannot
        // scroll.
        if (control_Refresh_Loading && isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }

        // When the gesture ends, any drag in progress ends too, and the event is not intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }

        // Once a drag has started, every later event of the gesture goes to onTouchEvent, and the
        // header shows its pull prompt.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            if (headerLayout != null) {
                headerLayout.pullToRefresh();
            }
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isReadyForPullDown()) {
                    // Both deltas are measured from the down position, because lastMotionX and
                    // lastMotionY are set only on down until a drag starts.
                    final float y = event.getY(), dy = y - lastMotionY;
                    final float yDiff = Math.abs(dy);
                    final float xDiff = Math.abs(event.getX() - lastMotionX);
                    switch (mode) {
                        case MODE_BOTH:
                        case MODE_PULL_DOWN_TO_REFRESH:
                            // A drag starts only when vertical travel beats both the touch slop
                            // and the horizontal travel and points downward. With a slop of 16,
                            // moving 20 px down and 5 px sideways starts one; moving 20 px up does
                            // not.
                            if (yDiff > touchSlop && yDiff > xDiff) {
                                if (dy >= 0.0001f && isReadyForPullDown()) {
                                    lastMotionY = y;
                                    isBeingDragged = true;
                                    if (mode == MODE_BOTH) {
                                        currentMode = MODE_PULL_DOWN_TO_REFRESH;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // A new gesture at the top records its start point and clears any earlier drag flag.
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPullDown()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    public boolean isBeingDragged() {
        return isBeingDragged;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, state);
        }
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    /**
     * 判断Listview是否在第一项
     *
     * @return true 是 false 否
     */
    private boolean isFirstItemVisible() {
        // Without a list, no pull can start.
        final AbsListView adapterView = refreshableView;

        if (adapterView == null) {
            return false;
        }

        // An empty list counts as being at its top, so pulling still works with no items.
        if (adapterView.getCount() == 0) {
            return true;
        } else if (adapterView.getFirstVisiblePosition() == 0) {

            // Otherwise, the first item must be position 0 with its top not scrolled above the
            // list's edge; with no child laid out yet, the answer is false.
            final View firstVisibleChild = adapterView.getChildAt(0);

            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= 0;
            }
        }

        return false;
    }

    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    protected final void smoothScrollTo(int newScrollValue) {

        // Stopping the old runnable keeps two animations from writing the scroll offset at the
        // same time.
        if (currentSmoothScrollRunnable != null) {
            currentSmoothScrollRunnable.stop();
        }

        // When the view is already at the target, no runnable is posted.
        if (getScrollY() != newScrollValue) {
            currentSmoothScrollRunnable = new SScrollRunnable(this, handler, getScrollY(), newScrollValue);
            handler.post(currentSmoothScrollRunnable);
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // A move must exceed this distance before onInterceptTouchEvent starts a drag.
        touchSlop = ViewConfiguration.getTouchSlop();
        disableScroll = false;
    }

    private boolean pullEvent() {

        int newHeight;
        final int oldHeight = getScrollY();

        // Only downward travel counts, and moving above the start point gives 0. Example: down at
        // Y 100 and now at 400 gives min(-300, 0) = -300, which divided by 2 is -150.
        newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        // 下拉距离最多100dip
        float diph = 100.0f;
        // Caps the pull at 100 dip, converted back to px for the scroll.
        if (DensityUtil.px2dip(this.context, -newHeight) > diph) {
            newHeight = -DensityUtil.dip2px(this.context, diph);
        }

        setHeaderScroll(newHeight);
        if (newHeight != 0) {
            // Crossing the header height in either direction flips the state and updates the
            // header prompt. With a 120 px header, -150 switches to release, and going back to
            // -100 returns to pull.
            if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
                state = RELEASE_TO_REFRESH;

                switch (currentMode) {
                    case MODE_PULL_DOWN_TO_REFRESH:
                        if (headerLayout != null) {
                            headerLayout.releaseToRefresh();
                        }
                        break;
                    default:
                        break;
                }
                return true;

            } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
                state = PULL_TO_REFRESH;

                switch (currentMode) {
                    case MODE_PULL_DOWN_TO_REFRESH:
                        if (headerLayout != null) {
                            headerLayout.pullToRefresh();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        }

        // Otherwise, reports whether the scroll offset moved.
        return oldHeight != newHeight;
    }
    @Override
    public void setLongClickable(boolean longClickable) {
        // Requires setRefreshableView to have run, since the call goes straight to the list.
        getRefreshableView().setLongClickable(longClickable);
    }

    public interface OnRefreshListener {
        /**
         * 刷新时调用的方法
         */
        public void onRefresh();
    }

    @Override
    public void ScrollTo(int y) {
        setHeaderScroll(y);
    }

    public boolean isDisableScroll() {
        return disableScroll;
    }

    /**
     * When true, both touch handlers return false at once, so no pull starts and the list gets
     * every event.
     */
    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public boolean isControl_Refresh_Loading() {
        return control_Refresh_Loading;
    }

    /**
     * This only changes the refresh-time event blocking in the touch handlers; it adds no header.
     */
    public void setControl_Refresh_Loading(boolean control_Refresh_Loading) {
        this.control_Refresh_Loading = control_Refresh_Loading;
    }

}
