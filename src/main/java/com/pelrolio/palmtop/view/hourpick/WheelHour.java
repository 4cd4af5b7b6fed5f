/*
 * Drives a pair of hour wheels inside a given view. setPicker looks both wheels up, fills the
 * start wheel with hours 0 to 23 and the end wheel with the hours after the chosen start. A change
 * listener keeps the end range following the start. getTime reads both back as a range string, and
 * setPicker must run before setCyclic or getTime.
 */
package com.pelrolio.palmtop.view.hourpick;

import android.content.Context;
import android.view.View;

import com.ralrizo.base.pickerview.NumericWheelAdapter;
import com.ralrizo.base.pickerview.OnWheelChangedListener;
import com.ralrizo.base.pickerview.WheelView;
import com.pelrolio.palmtop.R;

public class WheelHour {
	private WheelView startHour;
	private WheelView endHour;
	public int screenheight;
	private View view;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public WheelHour(View view) {
		super();
		this.view = view;
		setView(view);
	}

	public void setPicker(int year, int month, int day) {
		this.setPicker(year, month, day, 0, 0);
	}

	/**
	 * h selects the start hour; because the start wheel holds 0 to 23, its index equals the hour.
	 */
	public void setPicker(int year, int month, int day, int h, int m) {
		Context context = view.getContext();
		// 开始小时
		startHour = (WheelView) view.findViewById(R.id.startHour);
		NumericWheelAdapter numericWheelAdapter7 = new NumericWheelAdapter(0, 23);
		startHour.setAdapter(numericWheelAdapter7);
		startHour.setLabel(context.getString(R.string.pickerview_hours));
		startHour.setCurrentItem(h);

		// 结束小时
		endHour = (WheelView) view.findViewById(R.id.endHour);
		// End values begin one hour after the start, so a start of 9 gives 10 to 24 and index 0 is
		// 10.
		NumericWheelAdapter numericWheelAdapter8 = new NumericWheelAdapter(startHour.getCurrentItem() + 1, 24);
		endHour.setAdapter(numericWheelAdapter8);
		endHour.setLabel(context.getString(R.string.pickerview_hours));

		// 结束小时的数据从开始小时的后一小时开始,默认选中第一项
		endHour.setCurrentItem(0);

		// 添加时的事件监听
		OnWheelChangedListener wheelListener_start = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Resetting to index 0 after the rebuild keeps the end wheel from holding an index
				// that meant a different hour in the old range.
				endHour.setAdapter(new NumericWheelAdapter(startHour.getCurrentItem() + 1, 24));
				// 后一时段必须晚于前一时段
				endHour.setCurrentItem(0);
			}
		};

		// 根据屏幕高度来指定选择器字体的大小(不同屏幕可能不同)
		int textSize = screenheight / 100 * 4;

		startHour.addChangingListener(wheelListener_start);

		// textSize uses integer math on screenheight, which must be set before setPicker: 1920
		// gives 1920/100*4 = 76, while the default 0 gives 0.
		startHour.TEXT_SIZE = textSize;
		endHour.TEXT_SIZE = textSize;

	}

	public void setCyclic(boolean cyclic) {
		startHour.setCyclic(cyclic);
		endHour.setCyclic(cyclic);
	}

	public String getTime() {
		final StringBuffer sb = new StringBuffer();
		// The start hour comes straight from its index and the end hour from the end wheel's shown
		// text; for example, start 9 with end index 0 gives 9:00-10:00.
		sb.append((startHour.getCurrentItem())).append(":00-").append((endHour.getTextItem(endHour.getCurrentItem())))
				.append(":00");
		return sb.toString();
	}
}
