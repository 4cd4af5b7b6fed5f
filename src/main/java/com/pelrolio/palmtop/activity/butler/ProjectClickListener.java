/*
 * Forwards a tap on a project field to the showProjectPopup method of whichever of three butler
 * forms owns it.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** Opens the project list of a butler form. */
class ProjectClickListener implements View.OnClickListener {
	private final Activity activity;

	ProjectClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The acceptance and declaration forms are tested first. Any other activity is cast to the
		// complaint form, which throws ClassCastException for an unexpected screen.
		if (activity instanceof ButlerCreateDecorationAcceptanceActivity) {
			((ButlerCreateDecorationAcceptanceActivity) activity).showProjectPopup(v);
		} else if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			((ButlerCreateDecorationDeclarationActivity) activity).showProjectPopup(v);
		} else {
			((ButlerCreateCustomerComplaintsActivity) activity).showProjectPopup(v);
		}
	}
}
