package com.pelrolio.palmtoplib.view.hourpick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrolio.palmtoplib.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup to pick a start date and an end date (see TwoDateWheel); both open on today.
 */
public class TwoDatePopupWindow extends PopupWindow implements View.OnClickListener {

    private final TwoDateWheel wheel;
    private final Calendar shownDate = Calendar.getInstance();
    private boolean cyclic;
    private OnTimeSelectListener timeSelectListener;

    public TwoDatePopupWindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.pw_two_date, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popwin_anim_style);
        root.findViewById(R.id.btnSubmit).setOnClickListener(this);
        root.findViewById(R.id.btnCancel).setOnClickListener(this);
        root.findViewById(R.id.btnClear).setOnClickListener(this);
        wheel = new TwoDateWheel(root.findViewById(R.id.timepicker));
        wheel.screenheight = context.getResources().getDisplayMetrics().heightPixels;
        showDate();
    }

    /** Year range of the wheels; the wheels are rebuilt so the shown date stays the same. */
    public void setRange(int startYear, int endYear) {
        TwoDateWheel.setSTART_YEAR(startYear);
        TwoDateWheel.setEND_YEAR(endYear);
        showDate();
    }

    /** Opens both wheels on this date (today when null). */
    public void setTime(Date date) {
        shownDate.setTime(date == null ? new Date() : date);
        showDate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    private void showDate() {
        wheel.setPicker(shownDate.get(Calendar.YEAR), shownDate.get(Calendar.MONTH), shownDate.get(Calendar.DAY_OF_MONTH));
        wheel.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheel.getStartDate(), wheel.getEndDate());
        } else if (v.getId() == R.id.btnClear && timeSelectListener != null) {
            timeSelectListener.clear();
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String startDate, String endDate);

        void clear();
    }
}
