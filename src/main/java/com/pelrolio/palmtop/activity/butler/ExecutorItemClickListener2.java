package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An executor picked: kept on the dialog's list, then the application itself is loaded. */
class ExecutorItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ButlerPendingFireReportingActivity activity;

	ExecutorItemClickListener2(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		parent.setTag(((Map) parent.getItemAtPosition(position)).get("id"));
		activity.executorDialog.dismiss();
		activity.loadingHelper.show();
		activity.loadDetail();
	}
}
