/*
 * Holds one user's ID and name as a Serializable pair, with a toString for logging.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * With the serial warning suppressed and no serialVersionUID, the runtime computes the version id
 * from the class shape, so adding or removing a member breaks the reading of instances serialized
 * earlier.
 */
@SuppressWarnings("serial")
public class PlanorderDetailWorkDealerObject implements Serializable{
    private String UserID;
    private String UserName;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    @Override
    public String toString() {
        return "PlanorderDetailWorkDealerObject{" +
                "UserID='" + UserID + '\'' +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
