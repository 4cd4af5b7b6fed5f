/*
 * Runs on the main thread and routes each reply code to one of two screens. The pending
 * declaration screen always dismisses its progress indicator and handles DETAIL, OWNERS, HANDLERS
 * and CREATED; HOUSES and UPLOADED do nothing there. The complaint form handles all six codes and
 * dismisses its indicator for every code but UPLOADED. A JSON error in any handler is only
 * printed.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the complaint form's (or the pending declaration's) requests. */
class UiHandler extends Handler {
	/**
	 * The worker tasks send these codes, for example CREATED from SubmitTask and UPLOADED from
	 * UploadAttachmentTask, so their values must stay in step.
	 */
	static final int DETAIL = 0, HOUSES = 1, OWNERS = 2, HANDLERS = 3, UPLOADED = 4, CREATED = 5;
	private final Activity screen;

	UiHandler(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void handleMessage(Message msg) {
		// The pending screen is tested first; any other screen is cast to the complaint form, so a
		// third kind fails that cast.
		if (screen instanceof ButlerPendingDecorationDeclarationActivity) {
			ButlerPendingDecorationDeclarationActivity pending = (ButlerPendingDecorationDeclarationActivity) screen;
			pending.progressHelper.dismiss();
			try {
				switch (msg.what) {
					case DETAIL: pending.handleDetail(); break;
					case OWNERS: pending.handleOwners(); break;
					case HANDLERS: pending.handleExecutors(); break;
					case CREATED: pending.handleSubmitResult(); break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		}
		ButlerCreateCustomerComplaintsActivity activity = (ButlerCreateCustomerComplaintsActivity) screen;
		if (msg.what != UPLOADED) activity.progressHelper.dismiss();
		try {
			switch (msg.what) {
				case DETAIL: activity.handleDetailResponse(); break;
				case HOUSES: activity.handleHouseResponse(); break;
				case OWNERS: activity.handleOwnersResponse(); break;
				case HANDLERS: activity.handleHandlersResponse(); break;
				case UPLOADED: activity.handleUploadResponse(); break;
				case CREATED: activity.handleCreateResponse(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
