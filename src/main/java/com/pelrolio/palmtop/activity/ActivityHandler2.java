/*
 * Routes each message, by its what code, to the repair screen's result method. Each case except
 * UPLOADED first hides the loading indicator through progressHelper. A JSONException thrown by any
 * case hides it and shows a parse-failure toast; unrecognised codes fall through to default and
 * are ignored.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the repair form (detail, owners, executors, upload, create) to the screen. */
class ActivityHandler2 extends Handler {
	static final int DETAIL = 1, OWNERS = 2, EXECUTORS = 3, UPLOADED = 4, CREATED = 5;
	private final OcrmCreatWorkTypeCActivity activity;

	ActivityHandler2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.progressHelper.dismissLoading();
					activity.handleDetailResult();
					break;
				case OWNERS:
					activity.progressHelper.dismissLoading();
					activity.handleOwnersResult();
					break;
				case EXECUTORS:
					activity.progressHelper.dismissLoading();
					activity.handleExecutorsResult();
					break;
				case UPLOADED:
					// Unlike the other cases, this one does not hide the loading indicator.
					activity.handleUploadResult();
					break;
				case CREATED:
					activity.progressHelper.dismissLoading();
					activity.handleCreateResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// Also reached from the UPLOADED case, which does not hide the indicator on its own.
			activity.progressHelper.dismissLoading();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
