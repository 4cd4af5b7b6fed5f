/*
 * Holds one device bound to a plan work order, as the element type of the Objects list in
 * PlanorderDetailObject. It is Serializable so that list can be serialized together with its
 * parent. All five values are Strings that are set and read without checks.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

/**
 * 计划工单详细 设备对象实体类
 */
public class PlanorderDetailWorkObjObject implements Serializable {

    /**
     * Serialized entries stay loadable only as long as this value is unchanged.
     */
    private static final long serialVersionUID = -165316350444240945L;

    private String OrderID;
    private String ObjectID;
    private String ObjectBarCodeID;
    private String ObjectName;
    private String Position;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public String getObjectBarCodeID() {
        return ObjectBarCodeID;
    }

    public void setObjectBarCodeID(String objectBarCodeID) {
        ObjectBarCodeID = objectBarCodeID;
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

    /**
     * Prints all five fields, with a null value shown as 'null' in quotes; the parent's toString
     * embeds this text for each entry in its list.
     */
    @Override
    public String toString() {
        return "PlanorderDetailWorkObjObject{" +
                "OrderID='" + OrderID + '\'' +
                ", ObjectID='" + ObjectID + '\'' +
                ", ObjectBarCodeID='" + ObjectBarCodeID + '\'' +
                ", ObjectName='" + ObjectName + '\'' +
                ", Position='" + Position + '\'' +
                '}';
    }
}
