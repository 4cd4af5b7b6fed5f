/*
 * Routes each message, by its what code, to the complaint screen's matching method. Every case
 * except UPLOADED dismisses the loading indicator first. A JSONException from any case dismisses
 * it and shows a parse-failure toast, and unknown codes are ignored.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the complaint form (detail, owners, executors, upload, create) to the screen. */
class ActivityHandler extends Handler {
	static final int DETAIL = 1, OWNERS = 2, EXECUTORS = 3, UPLOADED = 4, CREATED = 5;
	private final OcrmCreatWorkTypeBActivity activity;

	ActivityHandler(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.loadingHelper.dismiss();
					activity.fillDetail();
					break;
				case OWNERS:
					activity.loadingHelper.dismiss();
					activity.handleOwnerResponse();
					break;
				case EXECUTORS:
					activity.loadingHelper.dismiss();
					activity.handleExecutorResponse();
					break;
				case UPLOADED:
					// The loading indicator is left showing here; nothing in this case dismisses
					// it.
					activity.handleUploadResponse();
					break;
				case CREATED:
					activity.loadingHelper.dismiss();
					activity.handleCreateResponse();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// Also covers a failure in the UPLOADED case, which does not dismiss on its own.
			activity.loadingHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
