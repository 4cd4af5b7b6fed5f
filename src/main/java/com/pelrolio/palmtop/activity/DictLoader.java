package com.pelrolio.palmtop.activity;

/** Loads the people who can be checked (hint and punish sheets). */
class DictLoader extends BhgdRequest {
	DictLoader(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.USERS);
	}
}
