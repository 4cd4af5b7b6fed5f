/*
 * Starts the submit of the construction unit's confirmation. A description that is empty after
 * trimming stops with a toast, before any dialog is shown.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The commit button: needs the construction unit's description, then uploads any images and submits. */
class ConstructionCommitClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailConstructionActivity activity;

	ConstructionCommitClickListener(PmsPendingSortCheckDetailConstructionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.descriptionEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, "建设单位说明不能为空!");
			return;
		}
		// Shown before either branch. ConstructionUploadHandler dismisses it if the upload fails.
		activity.progressDialog.show();
		// With no picked images the confirmation is submitted directly; otherwise the images are
		// uploaded first and their callback submits.
		if (activity.imageListView.getImageListPath().isEmpty()) {
			activity.submitInBackground();
		} else {
			activity.uploadImages();
		}
	}
}
