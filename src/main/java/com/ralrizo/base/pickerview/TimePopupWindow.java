/*
 * Builds its whole layout in code: a bar with cancel and submit buttons above a row of WheelView
 * columns, where the Type chooses the date wheels, the time wheels or both. The year wheel's index
 * is an offset from startYear, so setRange, setTime, updateDays and getSelectedTime all convert
 * between index and year through that shared field. Turning the year or month wheel rebuilds the
 * day wheel through updateDays, so the day count follows the chosen month. setTime puts a Date
 * onto the wheels, and submit reads them back into a Date for the listener before the popup
 * closes.
 */
package com.ralrizo.base.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrizo.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom pop-up with date/time wheels (which ones depends on {@link Type}); "确定" hands the chosen
 * time to the {@link OnTimeSelectListener} and closes it.
 */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The date wheels (year, month, day) are either all created or all null, and the same holds
     * for the two time wheels; the null checks below test one wheel of each group and rely on
     * this.
     */
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    /**
     * Year wheel index 0 stands for startYear, so with 1990 the year 2024 sits at index 34.
     */
    private int startYear = 1990;
    private int endYear = 2100;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        // Converts 15 dp to pixels; this one value sets the padding of the bar buttons and the
        // wheel row.
        int pad = DensityUtil.dip2px(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF3F3F3);
        TextView cancel = barButton(context, context.getString(R.string.pickerview_cancel), pad);
        TextView submit = barButton(context, context.getString(R.string.pickerview_submit), pad);
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the free width, which pushes submit to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setPadding(pad, pad / 2, pad, pad / 2);
        // ALL sets both flags, YEAR_MONTH_DAY sets only date, and HOURS_MINS sets only time.
        boolean date = type != Type.HOURS_MINS;
        boolean time = type != Type.YEAR_MONTH_DAY;
        yearWheel = date ? addWheel(wheels, context, R.string.pickerview_year) : null;
        monthWheel = date ? addWheel(wheels, context, R.string.pickerview_month) : null;
        dayWheel = date ? addWheel(wheels, context, R.string.pickerview_day) : null;
        hourWheel = time ? addWheel(wheels, context, R.string.pickerview_hours) : null;
        minuteWheel = time ? addWheel(wheels, context, R.string.pickerview_minutes) : null;
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (date) {
            // The items are 1–12 and the indexes are 0–11, so the index equals Calendar.MONTH.
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            // One listener is shared by the year and month wheels, and either change recomputes
            // the day count. The day wheel gets no listener because picking a day does not change
            // any other wheel.
            OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    updateDays();
                }
            };
            yearWheel.addChangingListener(dayUpdater);
            monthWheel.addChangingListener(dayUpdater);
        }
        if (time) {
            // Hour and minute items start at 0, so each wheel index equals the value itself.
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, submit only closes the popup.
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(getSelectedTime());
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        // Installs the year adapter. It must run before setTime, which turns the year into an
        // index by subtracting startYear.
        setRange(startYear, endYear);
        setTime(new Date());
    }

    private static TextView barButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF47A8EF);
        // Vertical padding is two thirds of pad; with pad 45 px that is 30 px.
        button.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
        return button;
    }

    private static WheelView addWheel(LinearLayout parent, Context context, int labelRes) {
        WheelView wheel = new WheelView(context);
        wheel.setLabel(context.getString(labelRes));
        wheel.setVisibleItems(5);
        // Zero width with weight 1 gives every wheel an equal share of the row.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Years offered by the year wheel, both inclusive. */
    public void setRange(int startYear, int endYear) {
        // Without a year wheel the range is only stored, and nothing is shown.
        if (yearWheel == null) {
            this.startYear = startYear;
            this.endYear = endYear;
            return;
        }
        // Reads the selected year with the old startYear before it is overwritten, so the same
        // year stays selected after the change.
        int year = this.startYear + yearWheel.getCurrentItem();
        this.startYear = startYear;
        this.endYear = endYear;
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        // For example, 2024 in a new range starting at 2000 becomes index 24. A year outside the
        // range is clamped, or wrapped when the wheel is cyclic, by setCurrentItem.
        yearWheel.setCurrentItem(year - startYear);
        // The year may have changed, for instance onto or off a leap year, so the day count is
        // rebuilt.
        updateDays();
    }

    /** Shows the given time (now when null) on the wheels. */
    public void setTime(Date date) {
        // Starts from the current time in the default time zone, which is kept when date is null.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        if (yearWheel != null) {
            yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
            // Month is set before the day. updateDays is called explicitly because the listener
            // fires only when the index actually changes. This lets the day wheel reach the new
            // month's length before the day is chosen: moving from February to March 31 would
            // otherwise clamp index 30 to the end of February.
            monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
            updateDays();
            dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (hourWheel != null) {
            // HOUR_OF_DAY runs 0–23 and matches the hour wheel's indexes directly.
            hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
            minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        }
    }

    /** Opens the popup with the wheels on the given date (now when null). */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    public void setCyclic(boolean cyclic) {
        // Only the wheels that exist for this Type are changed.
        for (WheelView wheel : wheels()) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    private List<WheelView> wheels() {
        List<WheelView> list = new ArrayList<>();
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            if (wheel != null) {
                list.add(wheel);
            }
        }
        return list;
    }

    /**
     * Called only when the date wheels exist. clear() stops unset fields from carrying over from
     * the current time, and day 1 makes getActualMaximum report that month's length; for example
     * 2024 with month index 1 gives 29. The selected day is clamped into range, so index 30
     * becomes 28 in a 29-day month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumericWheelAdapter(1, days));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    private Date getSelectedTime() {
        // Starts from now with seconds and milliseconds zeroed. For HOURS_MINS the date part stays
        // today's, and for YEAR_MONTH_DAY the time becomes 00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (yearWheel != null) {
            calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        }
        if (hourWheel != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar.getTime();
    }
}
