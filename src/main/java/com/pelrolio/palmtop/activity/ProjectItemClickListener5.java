package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a project is chosen: its open questions are loaded and the earlier choice is dropped. */
class ProjectItemClickListener5 implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	ProjectItemClickListener5(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.presJson = null;
		activity.preCheckJson = null;
		activity.questionCountText.setText("正在加载问题...");
		new Thread(new ProjectLoadTask2(activity, false)).start();
	}
}
