/*
 * Drives two year/month/day wheel groups, a start date and an end date, inside a view supplied by
 * the caller. setPicker must run first. It finds the six wheels by id, fills them with numeric
 * adapters and puts both groups on the same initial date. It also attaches listeners so that
 * moving a year or month wheel rebuilds that group's day range for the month length and leap year.
 * setCyclic and the two date getters then work on the wheels setPicker stored, and the static
 * START_YEAR maps each year wheel index to a year.
 */
package com.pelrolio.palmtoplib.view.hourpick;

import android.content.Context;
import android.view.View;

import com.ralrizo.base.pickerview.NumericWheelAdapter;
import com.ralrizo.base.pickerview.OnWheelChangedListener;
import com.ralrizo.base.pickerview.WheelView;
import com.prinero.life.lib.utils.DisplayUtil;
import com.pelrolio.palmtoplib.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TwoDateWheel {

	private View view;
    private WheelView startYear;
    private WheelView startMonth;
    private WheelView startDay;
    private WheelView endYear;
    private WheelView endMonth;
    private WheelView endDay;
    public int screenheight;
    public static DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /* 设置显示的起始年 */
    private static int START_YEAR = 1990, END_YEAR = 2100;
    
	public static int getSTART_YEAR() {
		return START_YEAR;
	}
	/**
	 * Static, so the value affects every instance; set it before setPicker, because the listeners
	 * and getters add the current START_YEAR to the wheel index, and a later change would shift
	 * reported years away from what the wheel shows.
	 */
	public static void setSTART_YEAR(int sTART_YEAR) {
		START_YEAR = sTART_YEAR;
	}
	public static int getEND_YEAR() {
		return END_YEAR;
	}
	/**
	 * Also static; it only bounds the year adapters built by a later setPicker call.
	 */
	public static void setEND_YEAR(int eND_YEAR) {
		END_YEAR = eND_YEAR;
	}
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
	 * Shorthand for the five-argument form with hour and minute 0.
	 */
	public void setPicker(int year,int month,int day) {
        this.setPicker(year, month, day, 0, 0);
    }
	
	/**
	 * month is zero-based (0 is January) and day is one-based; year should lie between START_YEAR
	 * and END_YEAR, since year - START_YEAR becomes the wheel index.
	 */
	public void setPicker(int year,int month,int day, int h, int m) {
    // 添加大小月月份并将其转换为list,方便之后的判断
    final String[] array_big = {"1", "3", "5", "7", "8", "10", "12"};
    final String[] array_little = {"4", "6", "9", "11"};
    // Month numbers are held as strings, so each check converts a one-based month with
    // String.valueOf before contains; a month in neither list is February.
    final List<String> list_big = Arrays.asList(array_big);
    final List<String> list_little = Arrays.asList(array_little);
        Context context = view.getContext();
        // 年
        startYear = (WheelView) view.findViewById(R.id.startYear);
        startYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        startYear.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_year));// 添加文字
        startYear.setVisibleItems(3);
        // Example: with START_YEAR 1990, year 2024 selects index 34.
        startYear.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        // 月
        startMonth = (WheelView)view. findViewById(R.id.startMonth);
        startMonth.setAdapter(new NumericWheelAdapter(1, 12));
        startMonth.setVisibleItems(3);
        startMonth.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_month));
        // The month wheel index equals the zero-based month, so month 0 shows 1.
        startMonth.setCurrentItem(month);
        // 日
        startDay = (WheelView)view. findViewById(R.id.startDay);
        // month + 1 gives the one-based number held in the lists, e.g. month 1 gives "2", found in
        // neither list, so the Gregorian leap test picks 29 days for 2000 or 2024 and 28 for 1900
        // or 2023.
        if (list_big.contains(String.valueOf(month + 1))) {
            startDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            startDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                startDay.setAdapter(new NumericWheelAdapter(1, 29));
            else
                startDay.setAdapter(new NumericWheelAdapter(1, 28));
        }
        startDay.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_day));
        startDay.setVisibleItems(3);
        // The day wheel is zero-based, so day 15 becomes index 14; it is not clamped here, so it
        // must fit the chosen month.
        startDay.setCurrentItem(day - 1);
        
        // 年
        endYear = (WheelView)view. findViewById(R.id.endYear);
        // The end group repeats the start setup with the same initial date; later changes on one
        // group never touch the other.
        endYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        endYear.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_year));// 添加文字
        endYear.setVisibleItems(3);
        endYear.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        // 月
        endMonth = (WheelView)view. findViewById(R.id.endMonth);
        endMonth.setAdapter(new NumericWheelAdapter(1, 12));
        endMonth.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_month));
        endMonth.setVisibleItems(3);
        endMonth.setCurrentItem(month);
        // 日
        endDay = (WheelView)view. findViewById(R.id.endDay);
        if (list_big.contains(String.valueOf(month + 1))) {
            endDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            endDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
            	endDay.setAdapter(new NumericWheelAdapter(1, 29));
            else
            	endDay.setAdapter(new NumericWheelAdapter(1, 28));
        }
        endDay.setVisibleItems(3);
        endDay.setLabel(context.getString(com.ralrizo.base.R.string.pickerview_day));
        endDay.setCurrentItem(day - 1);
        
        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + START_YEAR;
                // Starts at 28 so the non-leap February branch need not set it.
                int dayCount = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(startMonth.getCurrentItem() + 1))) {
                	startDay.setAdapter(new NumericWheelAdapter(1, 31));
                	dayCount = 31;
                } else if (list_little.contains(String.valueOf(startMonth.getCurrentItem() + 1))) {
                	startDay.setAdapter(new NumericWheelAdapter(1, 30));
                	dayCount = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                    	startDay.setAdapter(new NumericWheelAdapter(1, 29));
                    	dayCount = 29;
                    } else
                    	startDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
                // Clamps the day after the range shrinks, e.g. 29 February 2024 (index 28) with
                // the year moved to 2023 gives dayCount 28 and moves the selection to index 27; a
                // day that still fits is kept.
                if (startDay.getCurrentItem() > dayCount - 1) {
                	startDay.setCurrentItem(dayCount - 1);
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                int dayCount = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                
                if (list_big.contains(String.valueOf(month_num))) {
                	startDay.setAdapter(new NumericWheelAdapter(1, 31));
                	dayCount = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {
                	startDay.setAdapter(new NumericWheelAdapter(1, 30));
                	dayCount = 30;
                } else {
                    if (((startYear.getCurrentItem() + START_YEAR) % 4 == 0 && (startYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || ((startYear.getCurrentItem() + START_YEAR) % 400 == 0)) {
                    	startDay.setAdapter(new NumericWheelAdapter(1, 29));
                    	dayCount = 29;
                    } else
                    	startDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
                // E.g. January 31 (index 30) moved to April gives dayCount 30 and the selection
                // drops to index 29, the 30th.
                if (startDay.getCurrentItem() > dayCount - 1) {
                	startDay.setCurrentItem(dayCount - 1);
                }
            }
        };
        
        // 添加"年"监听
        OnWheelChangedListener wheelListener_year_e= new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + START_YEAR;
                int dayCount = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(endMonth.getCurrentItem() + 1))) {
                	endDay.setAdapter(new NumericWheelAdapter(1, 31));
                	dayCount = 31;
                } else if (list_little.contains(String.valueOf(endMonth.getCurrentItem() + 1))) {
                	endDay.setAdapter(new NumericWheelAdapter(1, 30));
                	dayCount = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                    	endDay.setAdapter(new NumericWheelAdapter(1, 29));
                    	dayCount = 29;
                    } else
                    	endDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
                if (endDay.getCurrentItem() > dayCount - 1) {
                	endDay.setCurrentItem(dayCount - 1);
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month_e = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                int dayCount = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                	endDay.setAdapter(new NumericWheelAdapter(1, 31));
                	dayCount = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {
                	endDay.setAdapter(new NumericWheelAdapter(1, 30));
                	dayCount = 30;
                } else {
                    if (((endYear.getCurrentItem() + START_YEAR) % 4 == 0 && (endYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || ((endYear.getCurrentItem() + START_YEAR) % 400 == 0)) {
                    	endDay.setAdapter(new NumericWheelAdapter(1, 29));
                    	dayCount = 29;
                    } else
                    	endDay.setAdapter(new NumericWheelAdapter(1, 28));
                }
                if (endDay.getCurrentItem() > dayCount - 1) {
                	endDay.setCurrentItem(dayCount - 1);
                }
            }
        };
        
       
        
        // Only year and month wheels get listeners; after setup the day ranges change only through
        // these four callbacks.
        startYear.addChangingListener(wheelListener_year);
        startMonth.addChangingListener(wheelListener_month);
        
        endYear.addChangingListener(wheelListener_year_e);
        endMonth.addChangingListener(wheelListener_month_e);

        // 根据屏幕密度来指定选择器字体的大小
        int textSize = DisplayUtil.sp2px(context,15f);

        // sp2px scales 15 sp by screen density; the result goes straight into each wheel's public
        // TEXT_SIZE field.
        startDay.TEXT_SIZE = textSize;
        startMonth.TEXT_SIZE = textSize;
        startYear.TEXT_SIZE = textSize;
        
        endDay.TEXT_SIZE = textSize;
        endMonth.TEXT_SIZE = textSize;
        endYear.TEXT_SIZE = textSize;
	}
	/**
	 * Call only after setPicker, because the six wheel fields are assigned there and are null
	 * before it.
	 */
	public void setCyclic(boolean cyclic) {
		// 设置是否循环滚动
		startYear.setCyclic(cyclic);
		startMonth.setCyclic(cyclic);
		startDay.setCyclic(cyclic);
		endYear.setCyclic(cyclic);
		endMonth.setCyclic(cyclic);
		endDay.setCyclic(cyclic);
	}
	/**
	 * Year index plus START_YEAR, month and day indices plus 1, with no zero padding, e.g. indices
	 * 34, 0, 4 give "2024-1-5".
	 */
	public String getStartDate(){
        return (startYear.getCurrentItem() + START_YEAR)+"-"+(startMonth.getCurrentItem()+1)+"-"+(startDay.getCurrentItem()+1);
    }
	
	public String getEndDate(){
        return (endYear.getCurrentItem() + START_YEAR)+"-"+(endMonth.getCurrentItem()+1)+"-"+(endDay.getCurrentItem()+1);
    }
}
