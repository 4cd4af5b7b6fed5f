/*
 * Ends a history-page load. It closes the dialog and re-enables the list before checking the
 * reply, so a failed load never leaves the list disabled.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Lists the page just loaded and lets the rows be tapped again. */
class HistoryWorkHandler2 extends Handler {
	private final PmsHistoryWorkActivity activity;

	HistoryWorkHandler2(PmsHistoryWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dialogHelper.dismiss();
		activity.getListView().setEnabled(true);
		// A null reply shows the no-data toast and leaves the current list unchanged.
		if (activity.response == null) {
			CommonUtils.showToast(activity, activity.getString(R.string.ocrm_k_no_data));
			return;
		}
		try {
			activity.showHistoryList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
