/*
 * Opens the shared dictionary picker over a declaration form's payTypes list. The chosen text goes
 * into payTypeTv, and the chosen id is written back to payTypeId.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** The pay-type field of the declaration forms: pick one of the dictionary's pay types. */
class PayTypeClickListener implements View.OnClickListener {
	private final Activity activity;

	PayTypeClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any activity other than the create form is cast to the pending form, so only these two
		// screens can use this listener.
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			final ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) activity;
			// The lambda runs when an entry is picked and stores its id on the form, so the id
			// always matches the text shown.
			ButlerDictPicker.pick(a, a.payTypes, a.payTypeTv, id -> a.payTypeId = id);
		} else {
			final ButlerPendingDecorationDeclarationActivity a = (ButlerPendingDecorationDeclarationActivity) activity;
			ButlerDictPicker.pick(a, a.payTypes, a.payTypeTv, id -> a.payTypeId = id);
		}
	}
}
