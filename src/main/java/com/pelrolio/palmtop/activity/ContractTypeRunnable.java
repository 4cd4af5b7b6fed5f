package com.pelrolio.palmtop.activity;

/** Loads the deduction levels again for the chosen contract type. */
class ContractTypeRunnable extends BhgdRequest {
	ContractTypeRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.PROBLEM_TYPES);
	}
}
