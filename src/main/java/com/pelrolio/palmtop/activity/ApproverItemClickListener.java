/*
 * When a person is picked, it closes the dialog, records their id, shows the progress and starts
 * the opinion submission.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A person picked in the dialog: the application goes on to them. */
class ApproverItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmPendingIActivity activity;

	ApproverItemClickListener(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.userDialog.dismiss();
		// Each row is a Map, and its "id" value is stored in extraInfo before submitOpinion is
		// called.
		activity.extraInfo = (String) ((Map) parent.getItemAtPosition(position)).get("id");
		activity.fetchDetail.show();
		activity.submitOpinion();
	}
}
