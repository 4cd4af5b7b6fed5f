/*
 * Routes each finished request of the work-order form to its result method on the UI thread.
 * UPLOADED is the only case that leaves the progress dialog open.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** The work-order form's replies: objects found, principals, an attachment uploaded, the order created. */
class PmsCreateWorkHandler extends Handler {
	static final int OBJECTS = 1, PRINCIPALS = 2, UPLOADED = 3, SUBMITTED = 4;
	private final PmsCreatWorkActivity activity;

	PmsCreateWorkHandler(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case OBJECTS:
					activity.progressHelper.dismiss();
					activity.onQueryResult();
					break;
				case PRINCIPALS:
					activity.progressHelper.dismiss();
					activity.onPrincipalResult();
					break;
				case UPLOADED:
					activity.onUploadResult();
					break;
				case SUBMITTED:
					activity.progressHelper.dismiss();
					activity.onSubmitResult();
					break;
			}
		} catch (JSONException e) {
			// Closing here also covers a parse error in the UPLOADED case, which does not close
			// the dialog itself.
			activity.progressHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析错误");
		}
	}
}
