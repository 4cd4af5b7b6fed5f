/*
 * Reuses HouseLoader's request and routes the reply to the fire-work form.
 */
package com.pelrolio.palmtop.activity.butler;

/** The houses of the fire-work form's building. */
class HouseLoadTask extends HouseLoader {
	private final ButlerCreateFireReportingActivity activity;

	HouseLoadTask(ButlerCreateFireReportingActivity activity, String buildingId) {
		super(activity, buildingId);
		this.activity = activity;
	}

	@Override
	void deliver(String reply) {
		// The reply is stored before the message is sent, so the handler finds it in houseResponse
		// when HOUSES arrives.
		activity.houseResponse = reply;
		activity.handler.sendEmptyMessage(ButlerFireHandler.HOUSES);
	}
}
