/* Repeating timer on a Handler: calls back every period while onTimerExpired returns true (looping). */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Every tick is message code 1, so stopTimer and startTimer only need to remove that code.
 */
public class ECTimerHandler extends Handler {
    public interface CallBack {
        boolean onTimerExpired(String action);
    }

    private final CallBack callBack;
    private final boolean looping;
    private final String action;
    private long period;

    public ECTimerHandler(Looper looper, CallBack callBack, boolean looping) {
        super(looper);
        this.callBack = callBack;
        this.looping = looping;
        this.action = null;
    }

    public ECTimerHandler(CallBack callBack, boolean looping, String action) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
        this.looping = looping;
        this.action = action;
    }

    /**
     * Removes a pending tick first, so calling again restarts the countdown rather than stacking
     * ticks.
     */
    public void startTimer(long delay) {
        period = delay;
        stopTimer();
        sendEmptyMessageDelayed(1, delay);
    }

    public void stopTimer() {
        removeMessages(1);
    }

    @Override
    public void handleMessage(Message msg) {
        // Re-posts only when looping is on and the callback answers true. For example,
        // startTimer(1000) with answers true, true, false fires three times, about a second apart.
        if (callBack != null && callBack.onTimerExpired(action) && looping) {
            sendEmptyMessageDelayed(1, period);
        }
    }
}
