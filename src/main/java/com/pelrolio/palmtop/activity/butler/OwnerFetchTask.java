package com.pelrolio.palmtop.activity.butler;

/** The owners of the new declaration's house once its project is set. */
class OwnerFetchTask extends ApplicantFetchTask {
	OwnerFetchTask(ButlerCreateDecorationDeclarationActivity activity) {
		super(activity);
	}
}
