/*
 * When a handler is picked from the dialog, resets the activity's upload state and starts sending
 * the complaint. With no photos the complaint is submitted at once; otherwise the first photo
 * upload is started from index 0.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONArray;

import java.util.Map;

/** A handler picked: kept on the dialog's list, then the photos are uploaded and the complaint sent. */
class HandlerItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	HandlerItemClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		// The picked handler's id is kept as the list view's tag rather than in a field of the
		// activity.
		parent.setTag(row.get("id"));
		activity.handlerDialog.dismiss();
		activity.progressHelper.show();
		// The photo paths are copied into a new list, so later changes to the photo picker's list
		// don't shift what this upload works through.
		activity.attachments = new ArrayList(activity.photoList.getImageListPath());
		// Upload ids, the attachment array and the index all start fresh on each pick, so a second
		// attempt doesn't reuse ids from an earlier one.
		activity.uploadedIds = new ArrayList();
		activity.attachmentIdArray = new JSONArray();
		activity.uploadIndex = 0;
		if (activity.attachments.isEmpty()) {
			activity.submitComplaint();
		} else {
			activity.uploadAttachment();
		}
	}
}
