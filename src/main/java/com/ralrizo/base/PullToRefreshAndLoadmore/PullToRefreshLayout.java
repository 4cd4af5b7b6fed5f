/*
 * Turns vertical drags over a wrapped content view into a pull-down refresh or a pull-up
 * load-more. dispatchTouchEvent tracks the drag in pullDownY (never negative) or pullUpY (never
 * positive), damped by a growing resistance. It moves the state from INIT to a release-ready state
 * and then to REFRESHING or LOADING. applyOffset shifts every child by the sum of the two offsets,
 * so the header laid out above the top, or the footer below the bottom, slides into view. After
 * refreshFinish or loadmoreFinish the state is DONE, and a delayed animation returns to offset
 * zero and INIT.
 */
package com.ralrizo.base.PullToRefreshAndLoadmore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one content view (best a {@link Pullable}). Pulling the content down past the header
 * height calls OnRefreshListener.onRefresh, pulling it up past the footer height calls onLoadMore;
 * the header/footer stay visible until refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView headView;
    private final TextView footView;
    /**
     * 60dp in pixels, for example 120 px at density 2; it is both the height of each tip and the
     * pull distance that arms a refresh or load.
     */
    private final int refreshDist;
    private OnRefreshListener listener;
    private int state = INIT;
    private float pullDownY;
    private float pullUpY;
    private float lastY;
    /**
     * Set on the first move that shifts the content in a gesture; only then does ACTION_UP or
     * ACTION_CANCEL finish the pull instead of reaching the children.
     */
    private boolean pulling;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDist = (int) (60 * getResources().getDisplayMetrics().density);
        headView = createTip(context);
        footView = createTip(context);
        addView(headView);
        addView(footView);
        setState(INIT);
    }

    private TextView createTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the header and calls onRefresh, as if the user had pulled. */
    public void autoRefresh() {
        // Ignored while a refresh or load runs, so onRefresh is not called a second time.
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        setState(REFRESHING);
        animateTo(refreshDist, 0);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Ends a refresh; refreshResult is SUCCEED or FAIL. */
    public void refreshFinish(int refreshResult) {
        // Only a running refresh can finish; a call in any other state, including a repeated call,
        // does nothing.
        if (state != REFRESHING) {
            return;
        }
        // state is assigned directly instead of through setState, so the footer text stays as it
        // is and only the header shows the result.
        state = DONE;
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        hideLater();
    }

    /** Ends a load-more; refreshResult is SUCCEED or FAIL. */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        state = DONE;
        footView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        hideLater();
    }

    private void hideLater() {
        // After 500 ms the tip slides away, unless a new refresh or load has meanwhile moved the
        // state out of DONE.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE) {
                    animateTo(0, 0);
                }
            }
        }, 500);
    }

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            default:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    /**
     * A Pullable decides for itself; any other view may be pulled down when it cannot scroll
     * further up, and pulled up when it cannot scroll further down.
     */
    private static boolean canPullDown(View content) {
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private static boolean canPullUp(View content) {
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                // Only an idle layout stops a running return animation, so a new drag continues
                // from the current offset; a hide animation in DONE keeps running.
                if (state == INIT) {
                    stopAnimator();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                View content = content();
                if (content == null || state == REFRESHING || state == LOADING || state == DONE) {
                    break;
                }
                float height = getMeasuredHeight() == 0 ? 1 : getMeasuredHeight();
                // With d = pullDownY - pullUpY as the pulled distance, each move adds dy / (2 +
                // 2·tan(π/2·d/height)). At d = 0 a 10 px move adds 5 px; at d = height/2 it adds
                // 2.5 px. The divisor grows without limit as d nears the height.
                float resistance = (float) (2 + 2 * Math.tan(Math.PI / 2 / height * (pullDownY - pullUpY)));
                // A downward pull already in progress takes moves in both directions and never
                // drops below 0. A new one starts only on a downward move when there is no upward
                // pull and the content is at its top. The upward branch mirrors this and never
                // rises above 0.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown(content))) {
                    pullDownY = Math.max(0, pullDownY + dy / resistance);
                    setState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && canPullUp(content))) {
                    pullUpY = Math.min(0, pullUpY + dy / resistance);
                    setState(-pullUpY >= refreshDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    // Neither pull applies, so the move falls through to the content for normal
                    // scrolling.
                    break;
                }
                applyOffset();
                // On the first pulling move, the children get a copy of the event as
                // ACTION_CANCEL, which ends their own press or scroll handling; later moves are
                // consumed here.
                if (!pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    break;
                }
                pulling = false;
                // Releasing past refreshDist downward parks the header at full height and calls
                // onRefresh. Releasing past it upward parks the footer and calls onLoadMore. A
                // shorter pull slides back to zero.
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    animateTo(refreshDist, 0);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    animateTo(0, -refreshDist);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    animateTo(0, 0);
                }
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves both offsets from their current values toward down and up in step with the animated
     * fraction over 200 ms, then snaps to the exact targets. Reaching zero resets the state to
     * INIT unless a refresh or load is running.
     */
    private void animateTo(final float down, final float up) {
        stopAnimator();
        final float startDown = pullDownY;
        final float startUp = pullUpY;
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                pullDownY = startDown + (down - startDown) * f;
                pullUpY = startUp + (up - startUp) * f;
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pullDownY = down;
                pullUpY = up;
                applyOffset();
                if (down == 0 && up == 0 && state != REFRESHING && state != LOADING) {
                    setState(INIT);
                }
            }
        });
        animator.start();
    }

    /**
     * Listeners are removed before cancel because cancel still fires onAnimationEnd, which would
     * otherwise snap the offsets to the old targets and could reset the state.
     */
    private void stopAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void applyOffset() {
        float offset = pullDownY + pullUpY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // After the normal frame layout, the header sits just above the top edge and the footer
        // just below the bottom edge, so they show only through the children's translation.
        headView.layout(0, -headView.getMeasuredHeight(), width, 0);
        footView.layout(0, height, width, height + footView.getMeasuredHeight());
    }
}
