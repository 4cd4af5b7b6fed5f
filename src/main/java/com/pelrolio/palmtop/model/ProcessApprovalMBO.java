/*
 * Holds one set of process-approval figures, stored as given: a double avgHour, int fields
 * defeatPrcent, colorNum, bizNum, id and cycle, and a show flag. It also has the strings showStr,
 * empNo and avgHourFormatStr. avgHourFormatStr is set separately and never derived from avgHour
 * here, so the two can differ unless the caller sets both. toString prints every field.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class ProcessApprovalMBO implements  Serializable{
    /**
     * Explicit serial version; serialized copies stay readable only while this value is left
     * unchanged.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Double, so it holds fractions; toString prints it in Java's default form, e.g. 1.5 as 1.5
     * and an unset value as 0.0.
     */
    private double avgHour;

    private int defeatPrcent;

    private int colorNum;

    private boolean show;

    private int bizNum;

    private String empNo;

    private int id;

    private String showStr;

    private String avgHourFormatStr;

    private int cycle;

    public void setAvgHour(double avgHour) {
        this.avgHour = avgHour;
    }

    public void setDefeatPrcent(int defeatPrcent) {
        this.defeatPrcent = defeatPrcent;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setBizNum(int bizNum) {
        this.bizNum = bizNum;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public void setAvgHourFormatStr(String avgHourFormatStr) {
        this.avgHourFormatStr = avgHourFormatStr;
    }

    public double getAvgHour() {
        return avgHour;
    }

    public int getDefeatPrcent() {
        return defeatPrcent;
    }

    public int getColorNum() {
        return colorNum;
    }

    /**
     * Boolean getter named isShow, so JavaBeans introspection exposes it as property show.
     */
    public boolean isShow() {
        return show;
    }

    public int getBizNum() {
        return bizNum;
    }

    public String getEmpNo() {
        return empNo;
    }

    public int getId() {
        return id;
    }

    public String getShowStr() {
        return showStr;
    }

    public String getAvgHourFormatStr() {
        return avgHourFormatStr;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public String toString() {
        // Quotes only the string fields, so empNo='null' marks an unset empNo, while unset numbers
        // print as 0 and an unset show as false.
        return "ProcessApprovalMBO{" +
                "avgHour=" + avgHour +
                ", defeatPrcent=" + defeatPrcent +
                ", colorNum=" + colorNum +
                ", show=" + show +
                ", bizNum=" + bizNum +
                ", empNo='" + empNo + '\'' +
                ", id=" + id +
                ", showStr='" + showStr + '\'' +
                ", avgHourFormatStr='" + avgHourFormatStr + '\'' +
                ", cycle=" + cycle +
                '}';
    }
}
