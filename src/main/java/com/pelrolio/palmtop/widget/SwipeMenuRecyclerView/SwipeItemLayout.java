/*
 * Lets a row's content be dragged left with a ViewDragHelper to expose menu views placed at the
 * right edge behind it. The helper captures only the last child and clamps its left edge between
 * minus the total menu width and zero. On release, settle() slides the content fully open or fully
 * closed. onLayout keeps the content at its dragged offset and stacks the menus, while
 * computeScroll drives the slide animation frame by frame. Listeners are told about open and close
 * only when the state flips.
 */
package com.pelrolio.palmtop.widget.SwipeMenuRecyclerView;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * List row whose content (last child) slides left to reveal the menu (the other children,
 * laid out at the right edge under it).
 */
public class SwipeItemLayout extends FrameLayout {

    public interface SwipeListener {
        void onSwipeOpen(SwipeItemLayout layout);

        void onSwipeClose(SwipeItemLayout layout);
    }

    private final ViewDragHelper dragHelper;
    /**
     * Holds at most one listener, because setSwipeListener clears the list before adding.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean swipeEnable = true;
    /**
     * Target state of the last settle, set as soon as the slide starts rather than when it ends.
     */
    private boolean open;
    private float downX;
    /**
     * Set once the finger has moved past the touch slop horizontally since the last down event.
     */
    private boolean dragged;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content view can be grabbed, and only while swiping is enabled.
                return swipeEnable && child == getContentView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With a 200 px menu, a left of -250 becomes -200 and a left of 30 becomes 0.
                return Math.max(-getMenuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMenuWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward fling closes. A release with no velocity
                // opens only past half the menu: a left of -120 with a 200 px menu opens, because
                // 120 is more than 100.
                boolean toOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getMenuWidth() / 2);
                settle(toOpen);
            }
        });
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
    }

    public void setSwipeListener(SwipeListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    public boolean isOpen() {
        return open;
    }

    private View getContentView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Sums the measured widths of all children except the last, so it is 0 with one child or none.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private void settle(boolean toOpen) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        int target = toOpen ? -getMenuWidth() : 0;
        // smoothSlideViewTo returns true while motion remains; computeScroll then keeps the slide
        // going.
        if (dragHelper.smoothSlideViewTo(content, target, content.getTop())) {
            postInvalidateOnAnimation();
        }
        if (open != toOpen) {
            open = toOpen;
            // Iterates over a copy so a listener may change the list during its callback.
            for (SwipeListener l : new ArrayList<>(listeners)) {
                if (toOpen) {
                    l.onSwipeOpen(this);
                } else {
                    l.onSwipeClose(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        int width = right - left;
        // Uses the current left so that a relayout during or after a drag keeps the content where
        // it is.
        int offset = content.getLeft();
        content.layout(offset, 0, offset + content.getMeasuredWidth(), content.getMeasuredHeight());
        int x = width;
        // Menus are placed from the right edge leftward: with width 300 and children 0 and 1 of
        // widths 80 and 60, child 1 spans 240–300 and child 0 spans 160–240.
        for (int i = getChildCount() - 2; i >= 0; i--) {
            View menu = getChildAt(i);
            menu.layout(x - menu.getMeasuredWidth(), 0, x, bottom - top);
            x -= menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnable && dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * Once a drag starts, the inner view receives ACTION_CANCEL instead of the real event, so its
     * press or click is dropped; returning true keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragged = false;
        } else if (Math.abs(event.getX() - downX) > dragHelper.getTouchSlop()) {
            dragged = true;
        }
        if (dragged) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
