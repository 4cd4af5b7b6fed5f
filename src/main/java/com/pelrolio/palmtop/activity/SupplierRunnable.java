package com.pelrolio.palmtop.activity;

/** Loads the deduction levels of the chosen supplier. */
class SupplierRunnable extends BhgdRequest {
	SupplierRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.PROBLEM_TYPES);
	}
}
