package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the choices of the acceptance's isRecPatrol field. */
class IsRecPatrolClick extends GCondClick {
	IsRecPatrolClick(OcrmPendingGActivity activity) {
		super(activity, activity.isRecPatrolTv);
	}

	@Override
	void keep(ValueSelector selector) {
		activity.isRecPatrolSelector = selector;
	}
}
