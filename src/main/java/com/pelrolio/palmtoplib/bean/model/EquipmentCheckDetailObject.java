/*
 * Holds one equipment inspection record: who checked it, when, the remark, the inspected object
 * and its position, the project, and the list of individual check items. The fields are
 * package-private, so classes in this package can read or assign them directly without going
 * through the accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * 设备巡检明细数据类
 */
public class EquipmentCheckDetailObject {
    String Checker;
    String Remark;
    /**
     * Kept as raw text rather than a parsed date.
     */
    String Time;
    /**
     * Stored and returned by reference, so changes to the list passed to setCheckItems, or to the
     * list got from getCheckItems, show up in this object. It is null until set, so callers must
     * check before iterating.
     */
    List<EquipmentCheckItemObject> CheckItems;
    String Id;
    String Name;
    String ObjectId;
    String ObjectName;
    String Position;
    String ProjectId;
    String ProjectName;
    public String getChecker() {
        return Checker;
    }

    public void setChecker(String checker) {
        Checker = checker;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public List<EquipmentCheckItemObject> getCheckItems() {
        return CheckItems;
    }

    public void setCheckItems(List<EquipmentCheckItemObject> checkItems) {
        CheckItems = checkItems;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
