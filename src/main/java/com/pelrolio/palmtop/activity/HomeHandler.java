package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

/** Home screen replies: 0 pending orders loaded (kept for the task tab), 1 basic data synced, 2 sync failed. */
class HomeHandler extends Handler {
	private final HomeActivity activity;

	HomeHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.savePendingOrder();
			break;
		case 1:
			activity.loader.dismiss();
			break;
		case 2:
			activity.loader.dismiss();
			CommonUtils.showToast(activity, activity.cachedValue == null ? "与服务器连接异常" : activity.cachedValue);
			break;
		}
	}
}
