/*
 * The button's label picks the path. "派发" shows uploadHelper and fetches assignees with no form
 * check. Any other label checks the form and resets the attachment state, then either submits at
 * once or uploads the first attachment.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.json.JSONArray;

/** The repair's main button: "派发" picks an assignee; "处理" uploads the photos one by one, then sends the handling. */
class SubmitClickListener8 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	SubmitClickListener8(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("派发".equals(((Button) v).getText().toString())) {
			activity.uploadHelper.show();
			activity.fetchAssignees();
			return;
		}
		// Here a false result from validateForm stops the submit.
		if (!activity.validateForm()) {
			return;
		}
		// Fresh lists and index 0, so each tap restarts the upload from the first photo.
		activity.pendingAttachments = new ArrayList(activity.imageListView.getImageListPath());
		activity.handledIds = new ArrayList();
		activity.handledIdArr = new JSONArray();
		activity.uploadIndex = 0;
		activity.uploadHelper.show();
		if (activity.pendingAttachments.isEmpty()) {
			activity.submitRepairOrder();
		} else {
			activity.uploadNextAttachment();
		}
	}
}
