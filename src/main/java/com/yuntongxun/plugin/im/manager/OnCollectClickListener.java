/*
 * Callback run when a message is collected, given the activity and the message.
 */
package com.yuntongxun.plugin.im.manager;

import android.app.Activity;

import com.yuntongxun.ecsdk.ECMessage;

public interface OnCollectClickListener {
    void OnCollectClick(Activity context, ECMessage msg);
}
