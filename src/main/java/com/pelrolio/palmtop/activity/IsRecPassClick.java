package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's isRecPass field. */
class IsRecPassClick extends GCondClick {
	IsRecPassClick(OcrmPendingGActivity activity) {
		super(activity, activity.isRecPassTv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.isRecPassSelector = selector;
	}
}
