package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation5 field. */
class Situation5Click extends GCondClick {
	Situation5Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation5Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation5Selector = selector;
	}
}
