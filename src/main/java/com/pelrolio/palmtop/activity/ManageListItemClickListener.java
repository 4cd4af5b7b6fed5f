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
		PMSBHGCreateActivity a = activity;
		Map item = (Map) parent.getItemAtPosition(position);
		a.manageListPopup.dismiss();
		a.manageId = (String) item.get("id");
		a.manageText.setText((String) item.get("text"));
		if (a.sheetType == 2) {
			a.loadingHelper.show();
			a.startManageLoad();
		}
	}
}
