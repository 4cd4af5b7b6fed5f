/*
 * Stores the chosen office's id and label. Only when sheetType is 2 does it show the loader and
 * start loading that office's suppliers; other sheet types just keep the choice.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the management office (the correct sheet reloads its suppliers). */
class ManageListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	ManageListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		// Closed before the fields are set and any load starts.
		activity.manageListPopup.dismiss();
		activity.manageId = (String) item.get("id");
		activity.manageText.setText((String) item.get("text"));
		if (activity.sheetType == 2) {
			activity.loadingHelper.show();
			activity.startManageLoad();
		}
	}
}
