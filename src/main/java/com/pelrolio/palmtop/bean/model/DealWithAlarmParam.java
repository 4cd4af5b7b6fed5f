/*
 * Holds the parameters for handling an alarm: the alarm ID, the responsible users and a handling
 * reason. They are private strings with plain accessors and no @JSONField names.
 */
package com.pelrolio.palmtop.bean.model;

public class DealWithAlarmParam {

    /**
     * DistributeprinciUser and princiUser are separate fields; setting one does not fill the
     * other.
     */
    private String DistributeprinciUser;
    private String ID;
    private String princiUser;
    private String HandleReason;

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
