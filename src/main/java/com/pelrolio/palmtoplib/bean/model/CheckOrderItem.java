/*
 * Maps one checklist item for JSON exchange through fastjson. @JSONField pins the keys ID,
 * CheckItemLog and PMSCheckContents so they keep their capitalisation. A readable toString is
 * provided for logging.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CheckOrderItem {

    private String ID;
    private String CheckItemLog;
    private ArrayList<PmsCheckContent> PMSCheckContents;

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

    @Override
    public String toString() {
        // Prints the contents through ArrayList.toString, which calls each element's toString. An
        // unset list or field prints as null, and the fields appear in a different order from
        // their declarations.
        return "CheckOrderItem{" +
                "ID='" + ID + '\'' +
                ", PMSCheckContents=" + PMSCheckContents +
                ", CheckItemLog='" + CheckItemLog + '\'' +
                '}';
    }
}
