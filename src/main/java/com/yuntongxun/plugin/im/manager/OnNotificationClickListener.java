/*
 * Callback when a notification is clicked, given the context, the session id and the intent.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;
import android.content.Intent;

public interface OnNotificationClickListener {
	void onNotificationClick(Context context, String sessionId, Intent intent);
}
