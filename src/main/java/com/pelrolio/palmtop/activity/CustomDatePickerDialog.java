package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

/** Date picker dialog opened at a 1-based month, as the screen passes it. */
class CustomDatePickerDialog extends DatePickerDialog {

	CustomDatePickerDialog(Context context, Activity owner, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month - 1, day);
		setOwnerActivity(owner);
	}
}
