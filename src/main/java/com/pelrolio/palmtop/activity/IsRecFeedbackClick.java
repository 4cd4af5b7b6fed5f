package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's isRecFeedback field. */
class IsRecFeedbackClick extends GCondClick {
	IsRecFeedbackClick(OcrmPendingGActivity activity) {
		super(activity, activity.isRecFeedbackTv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.isRecFeedbackSelector = selector;
	}
}
