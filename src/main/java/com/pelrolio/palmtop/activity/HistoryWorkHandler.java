package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Shows a loaded page of the history list and lets the list be used again. */
class HistoryWorkHandler extends Handler {
	private final OcrmHistoryWorkActivity activity;

	HistoryWorkHandler(OcrmHistoryWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestHelper.dismiss();
		activity.getListView().setEnabled(true);
		try {
			activity.parseItems();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
