package com.prinero.life.lib.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One day cell of the calendar; a DayViewAdapter fills it and a CalendarCellDecorator styles it.
 */
public class CalendarCellView extends FrameLayout {

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
