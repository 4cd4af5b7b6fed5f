/*
 * Holds one row of the equipment inspection task list, with plain getters and setters over four
 * strings.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 设备巡检任务列表数据类
 */
public class FacilitieOrderListObject {
    String WorkOrderTitle;//任务名称
    String CreateTime;//任务创建时间
    String ID;//任务id
    String Abnormalities;//异常数量

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String workOrderTitle) {
        WorkOrderTitle = workOrderTitle;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The count arrives as text, so parse it before comparing it with zero, and expect null when
     * it was never set.
     */
    public String getAbnormalities() {
        return Abnormalities;
    }

    public void setAbnormalities(String abnormalities) {
        Abnormalities = abnormalities;
    }
}
