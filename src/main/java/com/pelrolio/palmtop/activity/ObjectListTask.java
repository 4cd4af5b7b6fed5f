package com.pelrolio.palmtop.activity;

/** Looks up the objects of the management office matching the search words. */
class ObjectListTask extends PmsCreateWorkRequest {
	ObjectListTask(PmsCreatWorkActivity activity) {
		super(activity, PmsCreateWorkHandler.OBJECTS);
	}
}
