package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation1 field. */
class Situation1Click extends GCondClick {
	Situation1Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation1Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation1Selector = selector;
	}
}
