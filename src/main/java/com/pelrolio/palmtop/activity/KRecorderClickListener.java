package com.pelrolio.palmtop.activity;

import android.view.View;

/** First tap on the reader field: fetches the readers (the list then opens and handles later taps). */
class KRecorderClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KRecorderClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.recorderDropdown != null) {
			activity.recorderDropdown.onClick(v);
			return;
		}
		activity.dataLoader.show();
		activity.fetchRecorders();
	}
}
