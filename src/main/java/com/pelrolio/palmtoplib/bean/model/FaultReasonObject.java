/*
 * Stores in Realm one possible cause of a fault, with its code, description and suggested remedy.
 * FaultLibObject keeps these records in its FaultReasons list.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

public class FaultReasonObject extends RealmObject{
    /**
     * A plain field with no primary-key annotation, so Realm does not check that it is unique.
     */
    private String ID;
    private String ReasonCode;//原因编码
    private String ReasonDesc;//原因描述
    private String Suggestion;//建议解决方法

    public String getReasonDesc() {
        return ReasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        ReasonDesc = reasonDesc;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        ReasonCode = reasonCode;
    }
}
