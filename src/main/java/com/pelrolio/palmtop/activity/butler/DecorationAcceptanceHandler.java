/*
 * Serves both acceptance screens by checking which activity it holds, closing that screen's
 * loading dialog and calling the parse method for the code. The create screen handles ASSIGNEES,
 * SUBMITTED, PROJECTS and DECORATIONS; the pending screen handles DETAIL, ASSIGNEES and SUBMITTED.
 * Any other code only closes the dialog; for example, DECORATIONS (4) on the pending screen parses
 * nothing.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Hands each reply of the decoration acceptance screens (confirming one, or registering a new one) to its parse method. */
class DecorationAcceptanceHandler extends Handler {
	static final int DETAIL = 0, ASSIGNEES = 1, SUBMITTED = 2, PROJECTS = 3, DECORATIONS = 4;
	private final Activity activity;

	DecorationAcceptanceHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (activity instanceof ButlerCreateDecorationAcceptanceActivity) {
				ButlerCreateDecorationAcceptanceActivity create = (ButlerCreateDecorationAcceptanceActivity) activity;
				create.loadingDialog.dismiss();
				switch (msg.what) {
					case ASSIGNEES: create.parseExecutorList(); break;
					case SUBMITTED: create.handleCreateResult(); break;
					case PROJECTS: create.parseProjectList(); break;
					case DECORATIONS: create.parseDecorationList(); break;
				}
				// The return keeps the create screen from falling through to the cast to the
				// pending screen below.
				return;
			}
			ButlerPendingDecorationAcceptanceActivity pending = (ButlerPendingDecorationAcceptanceActivity) activity;
			pending.loadingHelper.dismiss();
			switch (msg.what) {
				case DETAIL: pending.parseDetail(); break;
				case ASSIGNEES: pending.parseAssignees(); break;
				case SUBMITTED: pending.parseSubmitResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
