package com.pelrolio.palmtop.activity.butler;

/** The owners of the new declaration's house (the first becomes the applicant). */
class ApplicantFetchTask extends LoadOwnersTask {
	private final ButlerCreateDecorationDeclarationActivity activity;

	ApplicantFetchTask(ButlerCreateDecorationDeclarationActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	String houseId() {
		return activity.houseInfoId;
	}

	@Override
	void deliver(String reply) {
		activity.ownersJson = reply;
		activity.handler.sendEmptyMessage(DetailHandler.OWNERS);
	}
}
