package com.pelrolio.palmtop.activity;

/** Fetches the principals an order on the chosen object can go to. */
class PrincipalListTask extends PmsCreateWorkRequest {
	PrincipalListTask(PmsCreatWorkActivity activity) {
		super(activity, PmsCreateWorkHandler.PRINCIPALS);
	}
}
