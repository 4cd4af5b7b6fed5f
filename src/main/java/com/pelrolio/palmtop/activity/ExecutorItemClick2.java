package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A person picked in the executor dialog: passes the acceptance on to them. */
class ExecutorItemClick2 implements AdapterView.OnItemClickListener {
	private final OcrmPendingGActivity activity;

	ExecutorItemClick2(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		activity.loadingHelper.show();
		new Thread(new SubmitTask2(activity, "transfer", (String) ((Map) parent.getItemAtPosition(position)).get("id"))).start();
	}
}
