package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation2 field. */
class Situation2Click extends GCondClick {
	Situation2Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation2Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation2Selector = selector;
	}
}
