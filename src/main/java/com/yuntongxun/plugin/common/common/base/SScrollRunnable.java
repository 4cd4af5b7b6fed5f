/* Eases a pull-to-refresh view's scroll from one y to another, one step per frame. */
package com.yuntongxun.plugin.common.common.base;

import android.os.Handler;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Each run reports one eased y through the callback and posts itself again on the handler about 16
 * ms later, until 190 ms have passed since its first run.
 */
public class SScrollRunnable implements Runnable {

    public interface ScrollCallBack {
        void ScrollTo(int y);
    }

    private static final int DURATION = 190;
    private static final int FRAME_DELAY = 16;

    private final ScrollCallBack callBack;
    private final Handler handler;
    private final int scrollFromY;
    private final int scrollToY;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private boolean running = true;
    /**
     * The value -1 means not yet started; timing begins on the first run rather than at
     * construction.
     */
    private long startTime = -1;

    public SScrollRunnable(ScrollCallBack callBack, Handler handler, int fromY, int toY) {
        this.callBack = callBack;
        this.handler = handler;
        this.scrollFromY = fromY;
        this.scrollToY = toY;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = System.currentTimeMillis();
        if (startTime == -1) {
            startTime = now;
        }
        // Clamped to 1, so a late last frame still lands exactly on scrollToY; 95 ms after the
        // start, the fraction is 0.5.
        float fraction = Math.min(1f, (now - startTime) / (float) DURATION);
        // The decelerate curve maps 0.5 to 0.75; scrolling from 0 to -200 gives y = 0 - round(200
        // * 0.75) = -150.
        int y = scrollFromY - Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(fraction));
        callBack.ScrollTo(y);
        // The frame at fraction 1 is the last one; nothing is posted after it.
        if (fraction < 1f) {
            handler.postDelayed(this, FRAME_DELAY);
        }
    }

    public void stop() {
        // The flag makes a run that is already executing return without scrolling, and
        // removeCallbacks drops any pending post. Nothing resets the flag, so a stopped instance
        // cannot be restarted.
        running = false;
        handler.removeCallbacks(this);
    }
}
