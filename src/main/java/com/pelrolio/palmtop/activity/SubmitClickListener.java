package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit: checks the form, then creates the order. */
class SubmitClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;
	private View.OnClickListener other;

	SubmitClickListener(OcrmPendingFActivity activity) {
		this.activity = null;
		this.other = new PatrolSubmitClickListener(activity);
	}

	/** Submit of the deal record: needs a valid work time, then uploads the images and sends the record. */
	SubmitClickListener(final PmsPendingSortDetailNextActivity next) {
		this.activity = null;
		this.other = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!next.validateInput()) return;
				next.progressHelper.show();
				next.attachIndex = 0;
				next.pendingFiles = next.imageListView.getImageListPath();
				if (next.pendingFiles.size() > 0) next.uploadPendingFiles();
				else next.uploadAttachments();
			}
		};
	}

	SubmitClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (other != null) {
			other.onClick(v);
			return;
		}
		if (!activity.validateForm()) {
			activity.dataLoader.show();
			activity.requestCreateWorkOrder();
		}
	}
}
