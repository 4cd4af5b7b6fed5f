package com.pelrolio.palmtop.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** A new end date was picked: shows it (the list reloads when the picker closes). */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	private final PmsJobPreviewActivity activity;

	DateSetListener(PmsJobPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		activity.endDateText.setText(activity.isoDateFormat.format(c.getTime()));
	}
}
