/*
 * Callback that adjusts one calendar cell view for the date it shows.
 */
package com.prinero.life.lib.timessquare;

import java.util.Date;

/**
 * 装饰日期单元格
 */
public interface CalendarCellDecorator {

  void decorate(CalendarCellView cellView, Date date);
}
