package com.pelrolio.palmtop.activity;

/** Loads the people of the chosen supplier (who handles a correct sheet). */
class UserRunnable extends BhgdRequest {
	UserRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.NICKNAMES);
	}
}
