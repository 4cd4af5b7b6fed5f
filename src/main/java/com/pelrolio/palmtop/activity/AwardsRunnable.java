package com.pelrolio.palmtop.activity;

/** Loads the contract types of the chosen supplier. */
class AwardsRunnable extends BhgdRequest {
	AwardsRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.CONTRACT_TYPES);
	}
}
