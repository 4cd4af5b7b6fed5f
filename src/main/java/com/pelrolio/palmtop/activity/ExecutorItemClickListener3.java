package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An executor picked in the chooser: sends the application to that person if the form is complete. */
class ExecutorItemClickListener3 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	ExecutorItemClickListener3(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		if (activity.validateInput()) return;
		activity.dataLoader.show();
		new Thread(new SubmitTask5(activity, (String) ((Map) parent.getItemAtPosition(position)).get("id"))).start();
	}
}
