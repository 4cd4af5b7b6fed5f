package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.json.JSONArray;

/** The complaint's main button: "派发" picks an executor; "提交" uploads the photos one by one, then sends the handling. */
class SubmitClickListener7 implements View.OnClickListener {
	private final OcrmPendingBActivity activity;

	SubmitClickListener7(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForSubmit()) {
			return;
		}
		activity.uploader.show();
		if ("派发".equals(((Button) v).getText().toString())) {
			activity.startLoadExecutors();
			return;
		}
		activity.pendingFiles = new ArrayList(activity.imageListView.getImageListPath());
		activity.uploadedIds = new ArrayList();
		activity.uploadedIdArr = new JSONArray();
		activity.uploadIndex = 0;
		if (activity.pendingFiles.isEmpty()) {
			activity.startComplaintSubmit();
		} else {
			activity.startFileUpload();
		}
	}
}
