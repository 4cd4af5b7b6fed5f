/*
 * Saves the picked executor id into extraInfo, which the dispatch request sends as ExecutorId,
 * then shows the uploader and starts the dispatch; extraInfo must be set before startDispatch
 * runs.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An executor picked: the complaint is dispatched to them. */
class ExecutorItemClickListener4 implements AdapterView.OnItemClickListener {
	private final OcrmPendingBActivity activity;

	ExecutorItemClickListener4(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		activity.extraInfo = (String) ((Map) parent.getItemAtPosition(position)).get("id");
		activity.uploader.show();
		activity.startDispatch();
	}
}
