package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A row of the acceptance form's project popup: that project is chosen and its applications load. */
class ButlerBaseActivity implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeGActivity activity;

	ButlerBaseActivity(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectId = (String) item.get("id");
		activity.projectNameTv.setText((String) item.get("text"));
		activity.projectPopup.dismiss();
		activity.applicationPopup = null;
		activity.loadingHelper.show();
		new Thread(new WorkTypeGApplyListTask(activity)).start();
	}
}
