package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation3 field. */
class Situation3Click extends GCondClick {
	Situation3Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation3Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation3Selector = selector;
	}
}
