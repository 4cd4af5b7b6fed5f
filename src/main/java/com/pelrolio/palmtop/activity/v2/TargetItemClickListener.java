package com.pelrolio.palmtop.activity.v2;

import android.view.View;
import android.widget.AdapterView;

/** Another inspection target picked: the department/system and related object chosen under the old one are cleared and its tree loaded. */
class TargetItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatQuestionActivity activity;

	TargetItemClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.treeId = null;
		activity.relatedId = "";
		activity.objectText.setText("");
		((android.widget.TextView) activity.findViewById(com.pelrolio.palmtop.R.id.pms_creat_work_sys)).setText("");
		activity.dataArray = null;
		new Thread(new LoadProcessListRunnable(activity)).start();
	}
}
