package com.pelrolio.palmtop.activity;

/** Loads the suppliers of the chosen management office. */
class ManageRunnable extends BhgdRequest {
	ManageRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.SUPPLIERS);
	}
}
