package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's isPledgeRefund field. */
class IsPledgeRefundClick extends GCondClick {
	IsPledgeRefundClick(OcrmPendingGActivity activity) {
		super(activity, activity.isPledgeRefundTv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.isPledgeRefundSelector = selector;
	}
}
