package com.pelrolio.palmtoplib.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Makes the content view follow the visible window height, so that on devices with a virtual
 * navigation bar (or with the keyboard open) the page is not cut off or left with a gap.
 */
public class FitVirtualUtils {

    public static void assistActivity(View content) {
        if (content != null) {
            new FitVirtualUtils(content);
        }
    }

    private final View childOfContent;
    private int usableHeightPrevious;

    private FitVirtualUtils(View content) {
        FrameLayout frame = content instanceof FrameLayout ? (FrameLayout) content : null;
        childOfContent = frame != null && frame.getChildCount() > 0 ? frame.getChildAt(0) : content;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
