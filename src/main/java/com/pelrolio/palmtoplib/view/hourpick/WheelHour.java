/*
 * Pairs a start-hour wheel (0 to 23) with an end-hour wheel whose range begins one hour after the
 * current start, so the chosen span is at least an hour. setPicker binds both wheels and a
 * listener that rebuilds the end range on each start change; setCyclic and getTime then read those
 * wheels.
 */
package com.pelrolio.palmtoplib.view.hourpick;

import android.content.Context;
import android.view.View;

import com.ralrizo.base.pickerview.NumericWheelAdapter;
import com.ralrizo.base.pickerview.OnWheelChangedListener;
import com.ralrizo.base.pickerview.WheelView;
import com.pelrolio.palmtoplib.R;

public class WheelHour {

	private View view;
    private WheelView startmonth;
    private WheelView endmonth;
    public int screenheight;
    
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
	
	public void setPicker(int year,int month,int day) {
        this.setPicker(year, month, day, 0, 0);
    }
	
	/**
	 * h is the start hour and equals its index because the adapter begins at 0; screenheight must
	 * be set beforehand because the text size comes from it.
	 */
	public void setPicker(int year,int month,int day, int h, int m) {
        Context context = view.getContext();
        // 时(开始)
        startmonth = (WheelView)view. findViewById(R.id.startHour);
        startmonth.setAdapter(new NumericWheelAdapter(0, 23));
        startmonth.setLabel(context.getString(R.string.pickerview_hours));// 添加文字
        startmonth.setCurrentItem(h);
        // 时(结束)
        endmonth = (WheelView) view.findViewById(R.id.endHour);
        endmonth.setAdapter(new NumericWheelAdapter(startmonth.getCurrentItem() + 1, 24));
        endmonth.setLabel(context.getString(R.string.pickerview_hours));// 添加文字
        // the end adapter already starts one hour after the start, so its first item is h + 1
        endmonth.setCurrentItem(0);

        OnWheelChangedListener wheelListener_hours = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // E.g. start moved to 9 gives end items 10 to 24 with 10 selected; any earlier end
                // choice is dropped.
                endmonth.setAdapter(new NumericWheelAdapter(startmonth.getCurrentItem() + 1, 24));
                endmonth.setCurrentItem(0);
            }
        };
        startmonth.addChangingListener(wheelListener_hours);
        // 根据屏幕密度来指定选择器字体的大小
        int textSize = (screenheight / 100) * 4;
        // Integer division: screenheight 1920 gives 19 * 4 = 76; if screenheight is still 0 the
        // size is 0.
        startmonth.TEXT_SIZE = textSize;
        endmonth.TEXT_SIZE = textSize;
	}
	public void setCyclic(boolean cyclic) {

        startmonth.setCyclic(cyclic);
        endmonth.setCyclic(cyclic);
    }
	public String getTime(){
        // The start index is the hour itself, but the end index is offset by the start, so the end
        // hour is read as the item's text, e.g. "9:00-10:00".
        return startmonth.getCurrentItem()+":"+"00"+"-"+endmonth.getTextItem(endmonth.getCurrentItem())+":"+"00";
    }
}
