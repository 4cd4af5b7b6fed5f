/*
 * Continues the notice submit once the photo upload has finished.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the notice's photos are uploaded: submits with them, or reports the failure. */
class UnqualifiedUploadHandler implements ImageUploadTask.Callback {
	private final PmsUnqualifiedpromptActivity activity;

	UnqualifiedUploadHandler(PmsUnqualifiedpromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A null array means the upload failed. Clearing selectedItems makes the next submit start
		// the upload again rather than posting without photos.
		if (files == null) {
			activity.selectedItems = null;
			activity.cacheHelper.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		// Keeps what PmsCheckRequest.guids takes from the uploaded files, then runs the submit
		// again.
		activity.imageArray = PmsCheckRequest.guids(files);
		activity.requestSubmit();
	}
}
