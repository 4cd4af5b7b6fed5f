/*
 * Runs per-message countdowns for received, opened burn messages and deletes each message from
 * chat when its countdown ends. A lazily created singleton keeps the timers in a map keyed by
 * message id. A TextView handed in for one message is detached from every other message's timer,
 * so only one timer writes to it. On each tick the remaining seconds are saved in the "countdown"
 * SharedPreferences. A timer created later for the same id therefore resumes from the saved count
 * rather than the full 30 seconds.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;

import java.util.HashMap;
import java.util.Map;

public class CountDownManager {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static CountDownManager instance;
    /**
     * Full countdown in milliseconds, used when no saved seconds exist for a message.
     */
    private static final long DELETE_TIME = 30 * 1000;
    /**
     * An entry stays here after its timer finishes. A later bind for the same id only reattaches
     * the view and starts no new timer.
     */
    private Map<String, SimpleCountDownTimer> cacheTimer = new HashMap<>();
    /**
     * Maps a message id to its remaining whole seconds.
     */
    private SharedPreferences sp;

    public static CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    private CountDownManager() {
        sp = RongXinApplicationContext.getContext().getSharedPreferences("countdown", Context.MODE_PRIVATE);
    }

    /**
     * on Msg Bind
     *
     * @param item instanceof ECMessage
     */
    public void todoBurnMsgLog(ECMessage item, BaseHolder baseHolder) {
        // Reads the message's custom kind from the local message database by its id.
        UserData.messagType messageType = DBECMessageTools.getInstance().getMessageType(item.getMsgId());
        TextView textView = baseHolder.getCountDown();
        todoBurnMsgLog(item, messageType, textView);
    }

    /**
     * on Msg Bind
     *
     * @param item instanceof ECMessage
     */
    public void todoBurnMsgLog(ECMessage item, UserData.messagType messageType, TextView textView) {
        // Detaching first ensures a recycled TextView is driven only by the timer of the message
        // now bound to it.
        if (textView != null) {
            detachView(textView, item.getMsgId());
        }

        // Only received messages in the opened burn state start or rejoin a countdown. Other
        // messages only have their view detached from foreign timers.
        if (messageType == UserData.messagType.BurnMsg_OPEN && item.getDirection() == ECMessage.Direction.RECEIVE) {//接收
            autoDeleteAter30Secs(item.getMsgId(), textView);
        }
    }


    /**
     * Clears the view from every timer except msgId's. Those timers keep running and still delete
     * their messages; they just stop writing text.
     */
    private void detachView(TextView view, String msgId) {
        for (Map.Entry<String, SimpleCountDownTimer> entry : cacheTimer.entrySet()) {
            if (!entry.getKey().equals(msgId) && entry.getValue().countdown == view) {
                entry.getValue().setCountDown(null);
            }
        }
    }

    private void autoDeleteAter30Secs(final String msgId, TextView count_down) {
        // Without a view no timer starts, so a message bound with a null TextView has no countdown
        // until it is bound with a view.
        if (count_down == null) {
            return;
        }
        if (!cacheTimer.containsKey(msgId)) {
            long time = DELETE_TIME;
            try {
                // Reopens the same "countdown" preferences through the view's context and replaces
                // the shared field that onTick also writes to.
                sp = count_down.getContext().getSharedPreferences("countdown", Context.MODE_PRIVATE);
                int countTime = sp.getInt(msgId, 0);
                // A stored 0 or a missing key means no saved progress. For example, a saved 12
                // gives a 12,000 ms timer instead of 30,000.
                if (countTime != 0) {
                    time = countTime * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Ticks once per second. Each tick updates the view and saves the remaining seconds.
            SimpleCountDownTimer downTimer = new SimpleCountDownTimer(msgId, time, 1000, count_down) {
                @Override
                public void onFinish() {
                    LogUtil.d("onFinish ");
                    // Reloads the message from the database. If it is already gone, nothing is
                    // deleted.
                    ECMessage ecMessage = DBECMessageTools.getInstance().getECMessage(msgId);
                    if (ecMessage != null) {
                        LogUtil.d("ecMessage!=nul deleteBurnMessage ");
                        IMChattingHelper.getInstance().deleteBurnMessage(ecMessage);
                    }
                }
            };

            // The timer is cached before it starts, so a bind that arrives while it runs finds it
            // and reuses it.
            cacheTimer.put(msgId, downTimer);
            downTimer.start();
        } else {
            // The running timer keeps its remaining time; only the TextView it writes to changes.
            SimpleCountDownTimer simpleCountDownTimer = cacheTimer.get(msgId);
            simpleCountDownTimer.setCountDown(count_down);
        }
    }

    /**
     * Holds the message id and the view currently showing the count. Each instance supplies its
     * own onFinish.
     */
    private abstract class SimpleCountDownTimer extends CountDownTimer {
        private TextView countdown;
        private String msgId;

        public SimpleCountDownTimer(String msgId, long millisInFuture, long countDownInterval, TextView countdown) {
            super(millisInFuture, countDownInterval);
            this.countdown = countdown;
            this.msgId = msgId;
        }

        public void setCountDown(TextView countdown) {
            this.countdown = countdown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, and the seconds are truncated. For example,
            // 12,450 ms shows 12.
            int curr = (int) millisUntilFinished / 1000;
            if (this.countdown != null) {
                this.countdown.setText(curr + "");
            }
            try {
                // At one second or less the saved entry is removed, so a restart later begins from
                // the full 30 seconds. Above that the count is stored, for example 12 under the
                // message id.
                if (curr <= 1) {
                    sp.edit().remove(msgId).commit();
                } else {
                    sp.edit().putInt(msgId, curr).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
