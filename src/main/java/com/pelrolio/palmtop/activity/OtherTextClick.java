package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's otherText field. */
class OtherTextClick extends GCondClick {
	OtherTextClick(OcrmPendingGActivity activity) {
		super(activity, activity.otherTextTv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.otherTextSelector = selector;
	}
}
