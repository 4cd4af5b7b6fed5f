/*
 * Dispatches the violation form's background replies on the main thread. Each what code routes to
 * a parse method on the activity and manages the shared loading dialog. A JSON parse error in any
 * branch dismisses the dialog and shows a toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the violation form (projects, decoration applications, upload, submit) to the screen. */
class ResponseHandler extends Handler {
	static final int PROJECTS = 1, DECORATIONS = 2, UPLOADED = 3, SUBMITTED = 4;
	private final OcrmCreatWorkTypeHActivity activity;

	ResponseHandler(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case PROJECTS:
					activity.loadingDialog.dismiss();
					activity.handleProjectResponse();
					// When the project reply leaves a project id set, the handler chains straight
					// into loading its decoration items and shows the dialog again.
					if (!CommonUtils.isEmpty(activity.projectId)) {
						activity.loadingDialog.show();
						activity.loadDecorationItems();
					}
					break;
				case DECORATIONS:
					activity.loadingDialog.dismiss();
					activity.handleDecorationResponse();
					break;
				case UPLOADED:
					activity.handleUploadResponse();
					// The dialog stays up unless uploadIndex is 0 after the reply is handled.
					if (activity.uploadIndex == 0) activity.loadingDialog.dismiss();
					break;
				case SUBMITTED:
					activity.loadingDialog.dismiss();
					activity.handleSubmitResponse();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			activity.loadingDialog.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
