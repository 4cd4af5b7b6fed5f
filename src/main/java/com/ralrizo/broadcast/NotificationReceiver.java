/*
 * Forwards a tapped notification's Type and Id extras to ReceiverGetDetailActivity, starting it in
 * a new task; the process-alive check only chooses which log line is written.
 */
package com.ralrizo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrizo.utils.Mlog;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtoplib.ui.activity.common.ReceiverGetDetailActivity;

public class NotificationReceiver extends BroadcastReceiver {
    private String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        Mlog.logshow("工单信息=" + "NotificationReceiver");

        boolean appAlive = SystemUtil.isAppAlive(context, "com.pelrolio.palmtop");
        if (appAlive) {
            LogUtils.i(TAG, "NotificationReceiver ------app进程存活");
        } else{
            LogUtils.i(TAG, "NotificationReceiver ------app进程没有存活");
        }

        Intent intent1 = new Intent(context, ReceiverGetDetailActivity.class);
        // Starting an activity from a receiver context requires a new task.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Missing extras come back as null and are passed on unchanged.
        String type = intent.getStringExtra("Type");
        String oId = intent.getStringExtra("Id");

        intent1.putExtra("Type", type);
        intent1.putExtra("Id", oId);

        context.startActivity(intent1);
    }
}
