/*
 * Holds one work object attached to a plan order: its order ID, object ID, bar code ID, name and
 * position, all as text. The values are set and read through plain accessors and dumped by
 * toString.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class PlanorderDetailWorkObjObject implements Serializable{
    /**
     * Fixed version id, so older serialized instances stay readable after field changes; each
     * class checks only its own id, so this one differing from PlanorderDetailObject's has no
     * effect across classes.
     */
    private static final long serialVersionUID = -165316350444240945L;

    private String OrderID;
    private String ObjectID;
    /**
     * Bar code ID is kept as text beside ObjectID, and nothing here checks one against the other.
     */
    private String ObjectBarCodeID;
    private String ObjectName;
    private String Position;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String ObjectID) {
        this.ObjectID = ObjectID;
    }

    public String getObjectBarCodeID() {
        return ObjectBarCodeID;
    }

    public void setObjectBarCodeID(String ObjectBarCodeID) {
        this.ObjectBarCodeID = ObjectBarCodeID;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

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
