package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** 整改完毕: the record and its date are required; photos are uploaded first, then the record is sent. */
class PmsDetailDFourthClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDFourthClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.remarkEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, "整改记录不能为空");
			return;
		}
		if (CommonUtils.isEmpty(activity.dateView.getText().toString())) {
			CommonUtils.showToast(activity, "整改时间不能为空");
			return;
		}
		activity.loadingDialog.show();
		if (activity.imageListView.getImageListPath().size() > 0) activity.uploadImages();
		else activity.submitOrder();
	}
}
