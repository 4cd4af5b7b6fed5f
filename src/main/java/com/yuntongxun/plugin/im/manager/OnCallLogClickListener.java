/*
 * Callbacks for clicks on voice and video call log entries, each given a context and a string
 * value.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;

public interface OnCallLogClickListener {

     void onVoiceCallLogClick(Context context, String value);

     void onVideoCallLogClick(Context context, String value);
}
