/* The "what's new" page gallery: a Gallery that turns one page per fling. */
package com.yuntongxun.plugin.login.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves exactly one item per fling: onFling ignores both velocities and replays the
 * gesture as a D-pad key press, which Gallery's own key handling turns into a one-step move.
 */
public class CCPGallery extends Gallery {
    public CCPGallery(Context context) {
        super(context);
    }

    public CCPGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving right means the previous item; if either event is null the fling goes to
        // the next item.
        boolean left = e1 != null && e2 != null && e2.getX() > e1.getX();
        onKeyDown(left ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
