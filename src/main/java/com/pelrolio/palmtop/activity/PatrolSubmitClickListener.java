/*
 * Starts the submit chain: after the content check it resets the upload state, then submits
 * directly or uploads the first photo.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

/** Patrol check's submit: checks the text, uploads the photos one by one, then submits. */
class PatrolSubmitClickListener implements View.OnClickListener {
	private final OcrmPendingFActivity activity;

	PatrolSubmitClickListener(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkContentEmpty()) {
			return;
		}
		activity.loadingHelper.show();
		activity.pendingPaths = activity.photoListView.getImageListPath();
		// The id list, id array and index are reset so a repeated submit does not carry ids from
		// an earlier attempt.
		activity.uploadedIdList = new ArrayList();
		activity.uploadedIdArray = new JSONArray();
		activity.uploadIndex = 0;
		if (activity.pendingPaths == null || activity.pendingPaths.isEmpty()) {
			activity.startUpload();
		} else {
			activity.uploadNext();
		}
	}
}
