package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation4 field. */
class Situation4Click extends GCondClick {
	Situation4Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation4Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation4Selector = selector;
	}
}
