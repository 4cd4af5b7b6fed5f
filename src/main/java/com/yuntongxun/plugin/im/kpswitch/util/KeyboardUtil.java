/* Watches a window's visible height to tell when the soft keyboard shows or hides. */
package com.yuntongxun.plugin.im.kpswitch.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects the soft keyboard by comparing the window's visible frame with the root view's height on
 * every layout pass.
 */
public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, View panel,
                                                                  final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts as false, and the callback fires only when the state changes, not on every
            // layout.
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int hidden = content.getRootView().getHeight() - r.bottom;
                // More than a quarter of the root height hidden counts as the keyboard showing.
                // Example: root 1920 and visible bottom 1100 hide 820 px, which is over 480, so
                // the keyboard is shown.
                boolean now = hidden > content.getRootView().getHeight() / 4;
                if (now != showing) {
                    showing = now;
                    if (listener != null) {
                        listener.onKeyboardShowing(now);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(l);
        return l;
    }
}
