/*
 * Gives the shared owner loader the pending declaration's house id. When the reply comes back it
 * is stored as ownersResponse, and the UI handler is signalled with OWNERS.
 */
package com.pelrolio.palmtop.activity.butler;

/** The owners of the pending declaration's house. */
class OwnersTask extends LoadOwnersTask {
	private final ButlerPendingDecorationDeclarationActivity activity;

	OwnersTask(ButlerPendingDecorationDeclarationActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	String houseId() {
		return activity.houseInfoId;
	}

	@Override
	void deliver(String reply) {
		activity.ownersResponse = reply;
		activity.uiHandler.sendEmptyMessage(UiHandler.OWNERS);
	}
}
