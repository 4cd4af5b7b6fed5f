package com.prinero.life.lib.timessquare;

/**
 * 日视图接口
 */
public interface DayViewAdapter {

    /**
     * 此方法负责加载子布局和其他类的初始化。
     */
    void makeCellView(CalendarCellView parent);
}
