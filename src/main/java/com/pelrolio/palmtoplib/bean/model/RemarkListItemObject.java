/*
 * One entry in an order's operation history: who acted, what operation was done, an optional note,
 * and when it happened, all as strings.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 订单操作记录
 */
public class RemarkListItemObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String operation;
    private String note;
    /**
     * time is a raw string with no parsing, so any sorting or formatting by time is left to the
     * caller.
     */
    private String time;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
