/*
 * Carries the request to handle an alarm: the alarm ID, the responsible user, the user who
 * distributes it, and a handling reason. There are no @JSONField annotations, so fastjson names
 * each key from its accessor. For example, getPrinciUser gives "princiUser".
 */
package com.pelrolio.palmtoplib.bean.model;

public class DealWithAlarmParam {
    private String ID;//预警信息id
    private String princiUser;//负责人
    private String DistributeprinciUser;//分发负责人
    /**
     * No default: if setHandleReason is never called, the request carries a null reason.
     */
    private String HandleReason;

    /**
     * DistributeprinciUser is stored separately from princiUser; setting one leaves the other
     * unchanged.
     */
    public String getDistributeprinciUser() {
        return DistributeprinciUser;
    }

    public void setDistributeprinciUser(String distributeprinciUser) {
        DistributeprinciUser = distributeprinciUser;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPrinciUser() {
        return princiUser;
    }

    public void setPrinciUser(String princiUser) {
        this.princiUser = princiUser;
    }

    public String getHandleReason() {
        return HandleReason;
    }

    public void setHandleReason(String handleReason) {
        HandleReason = handleReason;
    }
}
