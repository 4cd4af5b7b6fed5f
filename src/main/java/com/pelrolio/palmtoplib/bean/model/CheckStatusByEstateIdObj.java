/*
 * Serializable pair of a status string and a tip string, both null until set. Any interpretation
 * of the status is left to the caller.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 房产装修申报状态
 */
public class CheckStatusByEstateIdObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private String tip;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
