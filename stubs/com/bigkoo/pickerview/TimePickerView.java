// Stand-in for Android-PickerView 3.x TimePickerView: a date (and, when the type asks for hours, time) dialog
// limited to the range date.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(java.util.Date date, View v);
    }

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Context context = mBuilder.context;
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        if (mBuilder.start != null) {
            datePicker.setMinDate(mBuilder.start.getTimeInMillis());
        }
        if (mBuilder.end != null) {
            datePicker.setMaxDate(mBuilder.end.getTimeInMillis());
        }
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        boolean[] type = mBuilder.type;
        // Only the hour flag adds the time picker, minutes come with it, and seconds are never
        // offered, while the library shows each unit whose flag is set.
        if (type.length > 3 && type[3]) {
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (timePicker.getParent() != null) {
                            c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        if (mBuilder.listener != null) {
                            // The dialog's layout is passed as the view, unlike the library, which
                            // passes the view given to show.
                            mBuilder.listener.onTimeSelect(c.getTime(), layout);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            // Ignored here; in the library a true flag makes the wheels wrap around.
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // Ignored here; the library shows these labels beside its wheels.
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            // Ignored here; the library uses it to place the labels on its wheels.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
