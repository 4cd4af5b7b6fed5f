package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's situation6 field. */
class Situation6Click extends GCondClick {
	Situation6Click(OcrmPendingGActivity activity) {
		super(activity, activity.situation6Tv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.situation6Selector = selector;
	}
}
