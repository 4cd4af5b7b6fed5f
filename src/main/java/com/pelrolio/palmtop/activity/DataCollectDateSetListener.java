/*
 * Shows a date picked in the reading screen's dialog as a month in the activity's collect-month
 * field, using the activity's month formatter.
 */
package com.pelrolio.palmtop.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** The picked month becomes the reading's collect month ("yyyy-MM"). */
class DataCollectDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final QRDataCollectActivity activity;

	DataCollectDateSetListener(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar picked = Calendar.getInstance();
		// The day is forced to 1, so only year and month matter; monthOfYear is zero-based, as
		// Calendar.set expects.
		picked.set(year, monthOfYear, 1);
		activity.collectDateView.setText(activity.simpleMonthFormat.format(picked.getTime()));
	}
}
