/*
 * Once validateInput lets it pass, resets the activity's upload state and shows the loading
 * dialog. It then either submits at once or starts uploading the first photo.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

/** Checks the violation form, then uploads its photos one by one and sends it. */
class SubmitClickListener4 implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	SubmitClickListener4(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		// Copies the paths and starts fresh id lists and index 0, so a repeated tap restarts from
		// the first photo instead of mixing in ids from an earlier attempt.
		activity.pendingImages = new ArrayList(activity.imageList.getImageListPath());
		activity.uploadedImageIds = new ArrayList();
		activity.uploadedImageJson = new JSONArray();
		activity.uploadIndex = 0;
		activity.loadingDialog.show();
		if (activity.pendingImages.isEmpty()) {
			activity.submitWorkOrder();
		} else {
			activity.uploadNextImage();
		}
	}
}
