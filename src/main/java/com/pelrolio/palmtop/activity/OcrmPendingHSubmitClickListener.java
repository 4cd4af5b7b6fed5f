/*
 * Starts the rectification submit on click. It checks the required fields, shows the progress
 * dialog and resets the upload state: paths, id lists and uploadIndex 0. Then it either submits at
 * once or starts the photo upload chain.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/** Submit: the rectification text and date must be given; the photos are uploaded one by one, then it is sent. */
class OcrmPendingHSubmitClickListener implements View.OnClickListener {
	private final OcrmPendingHActivity activity;

	OcrmPendingHSubmitClickListener(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The situation text is trimmed, so a text of only spaces counts as empty; the date is
		// checked untrimmed.
		if (CommonUtils.isEmpty(activity.correctSituationEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, "整改情况不能为空");
			return;
		}
		if (CommonUtils.isEmpty(activity.confirmDateView.getText().toString())) {
			CommonUtils.showToast(activity, "整改日期不能为空");
			return;
		}
		activity.imageHelper.show();
		activity.pendingImagePaths = activity.imageListView.getImageListPath();
		activity.imageIds = new ArrayList();
		activity.uploadedImageIds = new JSONArray();
		activity.uploadIndex = 0;
		// With no photo paths, whether null or an empty list, nothing needs uploading and the
		// submit is sent directly.
		if (activity.pendingImagePaths == null || activity.pendingImagePaths.isEmpty()) activity.submit();
		else activity.uploadImage();
	}
}
