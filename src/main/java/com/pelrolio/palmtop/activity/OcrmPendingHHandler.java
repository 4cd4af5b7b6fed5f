/*
 * Dispatches the rectification screen's replies by code. DETAIL and SUBMITTED close imageHelper's
 * dialog before they are handled. IMAGES and UPLOADED leave it open, so the dialog shown at submit
 * stays up across the photo uploads. A JSON error closes it and shows a parse-failure toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the rectification's replies (detail, images, each upload, submit) to the screen. */
class OcrmPendingHHandler extends Handler {
	static final int DETAIL = 1, IMAGES = 2, UPLOADED = 3, SUBMITTED = 4;
	private final OcrmPendingHActivity activity;

	OcrmPendingHHandler(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.imageHelper.dismiss();
					activity.showDetail();
					break;
				case IMAGES:
					activity.showImageList();
					break;
				case UPLOADED:
					activity.handleUploadResult();
					break;
				case SUBMITTED:
					activity.imageHelper.dismiss();
					activity.handleSubmitResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			activity.imageHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
