/*
 * JSON model of one check-order item, holding an ID, a list of PmsCheckContent entries and a
 * CheckItemLog string. Each accessor pair shares a fastjson JSONField name, so the keys stay "ID",
 * "PMSCheckContents" and "CheckItemLog" whatever the Java accessor names. toString prints all
 * three fields for logging.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CheckOrderItem {


    /**
     * ID : 08e51106-9da3-45b6-aa84-88427ba36f83
     * PMSCheckContent:
     * CheckItemLog;
     */

    private String ID;
    /**
     * Null until set, and the getter returns this same list, so changes made through it show up
     * here.
     */
    private ArrayList<PmsCheckContent> PMSCheckContents;

    private String CheckItemLog;


    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "PMSCheckContents")
    public ArrayList<PmsCheckContent> getPMSCheckContents() {
        return PMSCheckContents;
    }

    @JSONField(name = "PMSCheckContents")
    public void setPMSCheckContents(ArrayList<PmsCheckContent> PMSCheckContents) {
        this.PMSCheckContents = PMSCheckContents;
    }

    @JSONField(name = "CheckItemLog")
    public String getCheckItemLog() {
        return CheckItemLog;
    }

    @JSONField(name = "CheckItemLog")
    public void setCheckItemLog(String checkItemLog) {
        CheckItemLog = checkItemLog;
    }


    /**
     * Null fields print as "null". The list is rendered with ArrayList's own toString, which calls
     * each PmsCheckContent's toString, so the output reads well only if that class overrides it.
     */
    @Override
    public String toString() {
        return "CheckOrderItem{" +
                "ID='" + ID + '\'' +
                ", PMSCheckContents=" + PMSCheckContents +
                ", CheckItemLog='" + CheckItemLog + '\'' +
                '}';
    }
}
