/*
 * Popup holding a WheelHour built over the inflated picker view. The constructor sets up the wheel
 * once with the screen height and today's date. Submit hands wheel.getTime() to the listener, and
 * both buttons dismiss the popup.
 */
package com.pelrolio.palmtoplib.view.hourpick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrolio.palmtoplib.R;

import java.util.Calendar;

/**
 * Bottom popup to pick an hour span "h:00-h:00" (see WheelHour), e.g. the do-not-disturb time.
 */
public class HourPopupWindow extends PopupWindow implements View.OnClickListener {

    private final WheelHour wheel;
    private OnTimeSelectListener timeSelectListener;

    public HourPopupWindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.pw_hour, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popwin_anim_style);
        root.findViewById(R.id.btnSubmit).setOnClickListener(this);
        root.findViewById(R.id.btnCancel).setOnClickListener(this);
        // The wheel gets its screen height before setPicker, which receives Calendar's zero-based
        // month.
        wheel = new WheelHour(root.findViewById(R.id.timepicker));
        wheel.screenheight = context.getResources().getDisplayMetrics().heightPixels;
        Calendar now = Calendar.getInstance();
        wheel.setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** Kept for the callers' common picker setup; hours do not depend on the year range. */
    public void setRange(int startYear, int endYear) {
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only submit reports a value, and only when a listener is set; cancel just closes.
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheel.getTime());
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }
}
