package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** An executor picked in the executor dialog: closes the dialog. */
class ExecutorItemClickListener5 implements AdapterView.OnItemClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	ExecutorItemClickListener5(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
	}
}
