package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

/** The declaration forms' check box: shows the section under it only while it is checked. */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final Activity activity;

	CheckedChangeListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		View section = activity instanceof ButlerCreateDecorationDeclarationActivity
				? ((ButlerCreateDecorationDeclarationActivity) activity).layoutLl
				: ((ButlerPendingDecorationDeclarationActivity) activity).typeLayout;
		section.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
