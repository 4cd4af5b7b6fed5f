package com.pelrolio.palmtop.activity.v2;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the order list's replies (orders of one kind, scanned object info) to the screen. */
class MessageHandler extends Handler {
	static final int REGULAR = 1, INSPECTION = 2, QUALITY = 3, ADDRESS = 4, PLAN = 5, OBJECT = 6;
	private final PmsPendingShowOrderActivity activity;

	MessageHandler(PmsPendingShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		try {
			if (msg.what == OBJECT) {
				activity.parseObjectInfo();
				return;
			}
			activity.orderList.clear();
			switch (msg.what) {
				case REGULAR:
					activity.parseRegularOrders();
					break;
				case INSPECTION:
					activity.parseInspectionOrders();
					break;
				case QUALITY:
					activity.parseQualityOrders();
					break;
				case ADDRESS:
					activity.parseAddressOrders();
					break;
				default:
					activity.parsePlanOrders();
					break;
			}
			// In scan mode the list shows once the object info is back.
			if (activity.qrCode == null) {
				activity.objectResponse = null;
				activity.parseObjectInfo();
			}
		} catch (JSONException e) {
			CommonUtils.showMessage(activity, "数据解析失败");
		}
	}
}
