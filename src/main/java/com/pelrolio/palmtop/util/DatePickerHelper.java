/*
 * The constructor registers the helper as the view's click listener, so creating it is all a
 * screen does. Each click opens a date dialog starting at the current date. When withTime is set,
 * picking a date opens a 24-hour time dialog at the current time, and the text is written only
 * after both picks.
 */
package com.pelrolio.palmtop.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Clicking the text view opens a date picker (then a time picker when withTime) and writes
 * yyyy-MM-dd[ HH:mm] into it. With allowPast false, dates before today cannot be picked.
 */
public class DatePickerHelper implements View.OnClickListener {
	private final Context context;
	private final TextView view;
	private final boolean withTime;
	private final boolean allowPast;

	public DatePickerHelper(Context context, TextView view) {
		this(context, view, false, true);
	}

	public DatePickerHelper(Context context, TextView view, Boolean withTime) {
		this(context, view, withTime, true);
	}

	public DatePickerHelper(Context context, TextView view, Boolean withTime, boolean allowPast) {
		this.context = context;
		this.view = view;
		// A null Boolean counts as false.
		this.withTime = withTime != null && withTime;
		this.allowPast = allowPast;
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final Calendar c = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker p, int y, int m, int d) {
				// The picker's months start at 0, hence m + 1. Example: y 2015, m 2, d 1 gives
				// "2015-03-01".
				final String date = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d);
				if (!withTime) {
					view.setText(date);
					return;
				}
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker t, int h, int min) {
						// Example: 9 and 5 give "2015-03-01 09:05".
						view.setText(date + String.format(Locale.CHINA, " %02d:%02d", h, min));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The minimum sits one second before now, so today stays selectable while earlier days do
		// not.
		if (!allowPast) dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
		dialog.show();
	}
}
