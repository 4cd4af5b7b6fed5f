/*
 * Handles the pick of whom to hand the repair to: the id goes into pendingValue, the upload state
 * is reset, and the repair is either submitted at once or the photos are uploaded first.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONArray;

import java.util.Map;

/** Picking whom to hand the repair to, then sending it (attachments first). */
class Butler_Create_Customer_Repair_Receptor_Dialog_Item_Click_Listener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Receptor_Dialog_Item_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.receptorDialog.dismiss();
		activity.pendingValue = (String) item.get("id");
		// The paths are copied into a new list, so the upload works on the photos present at this
		// moment.
		activity.attachments = new ArrayList(activity.photoListView.getImageListPath());
		activity.attachmentIds = new ArrayList();
		activity.attachmentIdArray = new JSONArray();
		// Fresh id lists and an index of 0 keep ids from an earlier attempt out of this
		// submission.
		activity.uploadIndex = 0;
		activity.fileUploader.show();
		if (activity.attachments.isEmpty()) {
			activity.submitRepair();
		} else {
			activity.uploadAttachment();
		}
	}
}
