/*
 * Drives two year-month-day wheel groups, one for a start date and one for an end date, found by
 * id inside the view given to the constructor. setPicker fills all six wheels and selects the same
 * given date in both groups. It also attaches listeners, so that changing a year or month rebuilds
 * that group's day wheel with the right month length and pulls the selected day back inside it.
 * getStartDate and getEndDate turn the wheel indexes back into year-month-day strings using the
 * static START_YEAR, which every instance shares. setPicker must run before setCyclic or either
 * getter, since the wheel fields stay null until then.
 */
package com.pelrolio.palmtop.view.hourpick;

import android.content.Context;
import android.view.View;

import com.ralrizo.base.pickerview.NumericWheelAdapter;
import com.ralrizo.base.pickerview.OnWheelChangedListener;
import com.ralrizo.base.pickerview.WheelView;
import com.prinero.life.lib.utils.DisplayUtil;
import com.pelrolio.palmtop.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TwoDateWheel {
	/**
	 * Pattern of a four-digit year, two-digit month and two-digit day joined by hyphens; the field
	 * is static and public, so every instance shares one formatter.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 设置起始时间格式器
	/**
	 * First year on both year wheels, so index 0 maps to this year and every year set or read is
	 * offset by it. It is static, so setSTART_YEAR affects every instance and should run before
	 * setPicker; otherwise indexes already selected are read back as different years.
	 */
	private static int START_YEAR = 1990;
	/**
	 * Upper bound passed to both year adapters; like START_YEAR it is static and is read only
	 * inside setPicker, so a change applies only to wheels built afterwards.
	 */
	private static int END_YEAR = 2100;
	/**
	 * The six wheel fields are null until setPicker looks them up; the listeners built there read
	 * these fields and replace their adapters and selections.
	 */
	private WheelView startYear;
	private WheelView startMonth;
	private WheelView startDay;
	private WheelView endYear;
	private WheelView endMonth;
	private WheelView endDay;
	public int screenheight;
	
	public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    private View view;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public TwoDateWheel(View view) {
		super();
		this.view = view;
		setView(view);
	}

	/**
	 * Passes zero for the hour and minute arguments.
	 */
	public void setPicker(int year, int month, int day) {
		this.setPicker(year, month, day, 0, 0);
	}

	/**
	 * Expects year as a calendar year between START_YEAR and END_YEAR, month zero-based (0 is
	 * January) and day one-based. For example, 2024, 1, 29 selects year index 34, month index 1
	 * (February) and day index 28.
	 */
	public void setPicker(int year, int month, int day, int h, int m) {
		// 添加大小月月份并将其转换为list,方便之后的判断
		String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = { "4", "6", "9", "11" };

		// These are string lists, so a one-based month number converted with String.valueOf can be
		// classified with contains: 31 days, 30 days, or otherwise February.
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//时间页面
		Context context = view.getContext();
		// 年
		startYear = (WheelView) view.findViewById(R.id.startYear);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR, END_YEAR);
		startYear.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
		startYear.setLabel(context.getString(R.string.pickerview_year));// 添加文字
		startYear.setVisibleItems(3);// 显示默认条目
		startYear.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

		// 月
		startMonth = (WheelView) view.findViewById(R.id.startMonth);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		startMonth.setAdapter(numericWheelAdapter2);
		startMonth.setVisibleItems(3);// 显示默认条目
		startMonth.setLabel(context.getString(R.string.pickerview_month));
		// The month wheel holds 1 to 12, so the zero-based month argument is already the right
		// index.
		startMonth.setCurrentItem(month);

		// 日
		startDay = (WheelView) view.findViewById(R.id.startDay);
		// Any month that is neither 31 nor 30 days long is February, which gets 29 days under the
		// Gregorian rule (divisible by 4 but not by 100, or divisible by 400) and 28 otherwise; so
		// 2000 gives 29 and 2100 gives 28.
		if (list_big.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
					1, 31);
			startDay.setAdapter(numericWheelAdapter3);
		} else if (list_little.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
					1, 30);
			startDay.setAdapter(numericWheelAdapter4);
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				startDay.setAdapter(new NumericWheelAdapter(1, 29));
			else
				startDay.setAdapter(new NumericWheelAdapter(1, 28));
		}
		startDay.setLabel(context.getString(R.string.pickerview_day));
		startDay.setVisibleItems(3);// 显示默认条目
		// The initial day is not clamped here, so the day argument must already fit within the
		// chosen month's length.
		startDay.setCurrentItem(day - 1);

		//结束时间页面
		// 年
		endYear = (WheelView) view.findViewById(R.id.endYear);
		// The end group is built the same way as the start group and opens on the same date, so
		// the range starts as a single day.
		NumericWheelAdapter numericWheelAdapter7 = new NumericWheelAdapter(START_YEAR, END_YEAR);
		endYear.setAdapter(numericWheelAdapter7);// 设置"年"的显示数据
		endYear.setLabel(context.getString(R.string.pickerview_year));// 添加文字
		endYear.setVisibleItems(3);// 显示默认条目
		endYear.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

		// 月
		endMonth = (WheelView) view.findViewById(R.id.endMonth);
		NumericWheelAdapter numericWheelAdapter8 = new NumericWheelAdapter(1, 12);
		endMonth.setAdapter(numericWheelAdapter8);
		endMonth.setLabel(context.getString(R.string.pickerview_month));
		endMonth.setVisibleItems(3);// 显示默认条目
		endMonth.setCurrentItem(month);

		// 日
		endDay = (WheelView) view.findViewById(R.id.endDay);
		if (list_big.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter9 = new NumericWheelAdapter(1, 31);
			endDay.setAdapter(numericWheelAdapter9);
		} else if (list_little.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter10 = new NumericWheelAdapter(1, 30);
			endDay.setAdapter(numericWheelAdapter10);
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				endDay.setAdapter(new NumericWheelAdapter(1, 29));
			else
				endDay.setAdapter(new NumericWheelAdapter(1, 28));
		}
		endDay.setVisibleItems(3);// 显示默认条目
		endDay.setLabel(context.getString(R.string.pickerview_day));
		endDay.setCurrentItem(day - 1);
		
		//开始时间页面事件
		// 添加"年"监听
		OnWheelChangedListener wheelListener_startyear = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the wheel index, so adding START_YEAR gives the calendar year.
				int year_num = newValue + START_YEAR;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(startMonth
						.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter11 = new NumericWheelAdapter(1, 31);
					startDay.setAdapter(numericWheelAdapter11);
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(startMonth
						.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter12 = new NumericWheelAdapter(1, 30);
					startDay.setAdapter(numericWheelAdapter12);
					maxItem = 30;
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0)
							|| year_num % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter13 = new NumericWheelAdapter(1, 29);
						startDay.setAdapter(numericWheelAdapter13);
						maxItem = 29;
					} else {
						NumericWheelAdapter numericWheelAdapter14 = new NumericWheelAdapter(1, 28);
						startDay.setAdapter(numericWheelAdapter14);
						maxItem = 28;
					}
				}
				// 选中的日超出当月天数时,改为当月最后一天
				if (startDay.getCurrentItem() > maxItem - 1) {
					startDay.setCurrentItem(maxItem - 1);
				}
			}
		};
		// 添加"月"监听
		OnWheelChangedListener wheelListener_startmonth = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter15 = new NumericWheelAdapter(1, 31);
					startDay.setAdapter(numericWheelAdapter15);
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter16 = new NumericWheelAdapter(1, 30);
					startDay.setAdapter(numericWheelAdapter16);
					maxItem = 30;
				} else {
					if (((startYear.getCurrentItem() + START_YEAR) % 4 == 0 && (startYear
							.getCurrentItem() + START_YEAR) % 100 != 0)
							|| (startYear.getCurrentItem() + START_YEAR) % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter17 = new NumericWheelAdapter(1, 29);
						startDay.setAdapter(numericWheelAdapter17);
						maxItem = 29;
					} else {
						NumericWheelAdapter numericWheelAdapter18 = new NumericWheelAdapter(1, 28);
						startDay.setAdapter(numericWheelAdapter18);
						maxItem = 28;
					}
				}
				// 选中的日超出当月天数时,改为当月最后一天
				if (startDay.getCurrentItem() > maxItem - 1) {
					startDay.setCurrentItem(maxItem - 1);
				}
			}
		};

		// Listeners are attached only after the initial selections are set, so building the wheels
		// does not trigger the day recalculation. Each group's listeners touch only that group's
		// day wheel, so the start and end dates are not checked against each other.
		startYear.addChangingListener(wheelListener_startyear);
		startMonth.addChangingListener(wheelListener_startmonth);
		
		//结束时间页面时间
		// 添加"年"监听
		OnWheelChangedListener wheelListener_endyear = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int year_num = newValue + START_YEAR;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(endMonth.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter21 = new NumericWheelAdapter(1, 31);
					endDay.setAdapter(numericWheelAdapter21);
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(endMonth.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter22 = new NumericWheelAdapter(1, 30);
					endDay.setAdapter(numericWheelAdapter22);
					maxItem = 30;
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter23 = new NumericWheelAdapter(1, 29);
						endDay.setAdapter(numericWheelAdapter23);
						maxItem = 29;
					} else {
						NumericWheelAdapter numericWheelAdapter24 = new NumericWheelAdapter(1, 28);
						endDay.setAdapter(numericWheelAdapter24);
						maxItem = 28;
					}
				}
				// 选中的日超出当月天数时,改为当月最后一天
				if (endDay.getCurrentItem() > maxItem - 1) {
					endDay.setCurrentItem(maxItem - 1);
				}
			}
		};
		// 添加"月"监听
		OnWheelChangedListener wheelListener_endmonth = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter25 = new NumericWheelAdapter(1, 31);
					endDay.setAdapter(numericWheelAdapter25);
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter26 = new NumericWheelAdapter(1, 30);
					endDay.setAdapter(numericWheelAdapter26);
					maxItem = 30;
				} else {
					if (((endYear.getCurrentItem() + START_YEAR) % 4 == 0 && (endYear.getCurrentItem() + START_YEAR) % 100 != 0)
							|| (endYear.getCurrentItem() + START_YEAR) % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter27 = new NumericWheelAdapter(1, 29);
						endDay.setAdapter(numericWheelAdapter27);
						maxItem = 29;
					} else {
						NumericWheelAdapter numericWheelAdapter28 = new NumericWheelAdapter(1, 28);
						endDay.setAdapter(numericWheelAdapter28);
						maxItem = 28;
					}
				}
				// 选中的日超出当月天数时,改为当月最后一天
				if (endDay.getCurrentItem() > maxItem - 1) {
					endDay.setCurrentItem(maxItem - 1);
				}
			}
		};
		
		endYear.addChangingListener(wheelListener_endyear);
		endMonth.addChangingListener(wheelListener_endmonth);

		// 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
		int textSize = DisplayUtil.sp2px(context, 15.0F);

		startYear.TEXT_SIZE = textSize;
		startMonth.TEXT_SIZE = textSize;
		startDay.TEXT_SIZE = textSize;
		endYear.TEXT_SIZE = textSize;
		endMonth.TEXT_SIZE = textSize;
		endDay.TEXT_SIZE = textSize;

	}

	/**
	 * Applies to all six wheels, so call it only after setPicker has assigned them.
	 */
	public void setCyclic(boolean cyclic) {
		startYear.setCyclic(cyclic);
		startMonth.setCyclic(cyclic);
		startDay.setCyclic(cyclic);
		endYear.setCyclic(cyclic);
		endMonth.setCyclic(cyclic);
		endDay.setCyclic(cyclic);
	}

	/**
	 * Builds year-month-day from the start wheel indexes without zero padding; for example,
	 * indexes 34, 2 and 4 give 2024-3-5 when START_YEAR is 1990. It reads START_YEAR at call time,
	 * so changing it after setPicker shifts the year returned.
	 */
	public String getStartDate() {
		final StringBuffer sb = new StringBuffer();
		sb.append((startYear.getCurrentItem() + START_YEAR)).append("-")
          .append((startMonth.getCurrentItem() + 1))
          .append("-").append((startDay.getCurrentItem() + 1));
		return sb.toString();
	}
	
	/**
	 * Same conversion as getStartDate, applied to the end group.
	 */
	public String getEndDate() {
		final StringBuffer sb = new StringBuffer();
		sb.append((endYear.getCurrentItem() + START_YEAR)).append("-")
          .append((endMonth.getCurrentItem() + 1))
          .append("-").append((endDay.getCurrentItem() + 1));
		return sb.toString();
	}
}
