/*
 * SlidingPaneLayout that intercepts a drag only when it began within a 24dp left edge strip, or
 * when the pane is already open. A down event records the start point and whether it was at the
 * edge. A move is passed to the superclass only once it goes right past the touch slop and further
 * sideways than vertically.
 */
package com.pelrolio.palmtoplib.view;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Swipe-back pane that only starts sliding for a drag that begins at the left edge, so that
 * horizontal swipes inside the page (ViewPager, lists) keep working.
 */
public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {

    private final float edgeSize;
    private final int touchSlop;
    private float initialX;
    private float initialY;
    private boolean fromEdge;

    public PagerEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp converted to pixels, e.g. 72px at density 3.
        edgeSize = 24 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                fromEdge = initialX <= edgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                // While the pane is closed, a drag that began away from the edge is never
                // intercepted, so child views keep it.
                if (!fromEdge && !isOpen()) {
                    return false;
                }
                float dx = ev.getX() - initialX;
                float dy = Math.abs(ev.getY() - initialY);
                // Only rightward movement counts (dx is signed), and it must exceed both the slop
                // and the vertical distance.
                if (dx > touchSlop && dx > dy) {
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        // Other events, including the down itself, reach the superclass only for edge-started
        // gestures, so it can track the drag it may later take.
        return fromEdge && super.onInterceptTouchEvent(ev);
    }
}
