/*
 * Closes the chooser and shows the loader, then runs DecorationCreateTask on a new thread with the
 * picked row's id, so the request stays off the UI thread.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** The receiver picked in the chooser: the application is sent to that person. */
class ExecutorItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	ExecutorItemClickListener2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		activity.loadingHelper.show();
		new Thread(new DecorationCreateTask(activity, ((Map<String, String>) parent.getItemAtPosition(position)).get("id"))).start();
	}
}
