/*
 * Finishes whichever activity it was given when the view is tapped, so the same back listener
 * works for any screen it is attached to.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the screen. */
class Butler_Create_Customer_Repair_Back_Click_Listener implements View.OnClickListener {
	private final Activity activity;

	Butler_Create_Customer_Repair_Back_Click_Listener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
