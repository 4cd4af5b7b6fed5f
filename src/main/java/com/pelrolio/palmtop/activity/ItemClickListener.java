/*
 * Passes the declaration on to the person picked in the approver dialog. The row's id becomes
 * pendingId, and a DeclarationSubmitTask with "transfer" runs on a new thread.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A person picked in the approver dialog: passes the declaration on to them. */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmPendingEActivity activity;

	ItemClickListener(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.approverDialog.dismiss();
		// Set before the thread starts, so the value is already in place when the task runs.
		activity.pendingId = (String) ((Map) parent.getItemAtPosition(position)).get("id");
		activity.loadingHelper.show();
		new Thread(new DeclarationSubmitTask(activity, "transfer")).start();
	}
}
