/*
 * Assigns the repair order to the person picked in the dialog: the row's id goes into extraText,
 * uploadHelper is shown, and submitAssign sends the request.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An assignee picked: the repair order is assigned to them. */
class ItemPickListener implements AdapterView.OnItemClickListener {
	private final OcrmPendingCActivity activity;

	ItemPickListener(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.alertDialog.dismiss();
		// The assignee id travels through extraText, so it is set before submitAssign is called.
		activity.extraText = (String) ((Map) parent.getItemAtPosition(position)).get("id");
		activity.uploadHelper.show();
		activity.submitAssign();
	}
}
