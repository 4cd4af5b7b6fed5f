package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

/** A page of the job preview arrived: fills the list and lets it be used again. */
class JobPreviewHandler extends Handler {
	private final PmsJobPreviewActivity activity;

	JobPreviewHandler(PmsJobPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestHelper.dismiss();
		activity.getListView().setEnabled(true);
		try {
			activity.parseJobList();
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showToast(activity, "获取工作预览数据失败，数据格式错误");
		}
	}
}
