/*
 * Records the picked executor id, copies the image paths into attachments and resets the upload
 * state, then submits at once when there are no images or starts the upload chain with
 * uploadNextAttachment.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

/** An executor picked for the repair order: uploads the photos one by one, then sends the order. */
class ExecutorDialogItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	ExecutorDialogItemClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		activity.pendingCreateId = (String) ((Map) parent.getItemAtPosition(position)).get("id");
		// The new list copies the paths, so later changes in the image view don't alter this
		// upload run.
		activity.attachments = new ArrayList(activity.imageListView.getImageListPath());
		activity.attachmentIds = new ArrayList();
		activity.attachmentIdArray = new JSONArray();
		activity.uploadIndex = 0;
		activity.progressHelper.showLoading();
		if (activity.attachments.isEmpty()) {
			activity.submitRequest();
		} else {
			activity.uploadNextAttachment();
		}
	}
}
