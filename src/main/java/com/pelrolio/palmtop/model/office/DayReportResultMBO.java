/*
 * A Serializable result that groups the day records in dayReportResultBOList, a DayReportReturnMBO
 * summary and a date string.
 */
package com.pelrolio.palmtop.model.office;

import java.io.Serializable;
import java.util.List;

public class DayReportResultMBO implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 原考勤记录集合
     */
    private List<DayReportMBO> dayReportResultBOList;

    /**
     * 规则天数汇总
     */
    private DayReportReturnMBO eHRReturnMBO;

    /**
     * 日期
     */
    private String curDate;

    /**
     * The accessor names keep the field's lower-case leading e, giving geteHRReturnMBO and
     * seteHRReturnMBO rather than getEHRReturnMBO.
     */
    public DayReportReturnMBO geteHRReturnMBO() {
        return eHRReturnMBO;
    }

    public void seteHRReturnMBO(DayReportReturnMBO eHRReturnMBO) {
        this.eHRReturnMBO = eHRReturnMBO;
    }

    public List<DayReportMBO> getDayReportResultBOList() {
        return dayReportResultBOList;
    }

    /**
     * The caller's list object is stored as is, so later changes to that list show through this
     * result.
     */
    public void setDayReportResultBOList(List<DayReportMBO> dayReportResultBOList) {
        this.dayReportResultBOList = dayReportResultBOList;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }


}
