/*
 * Defines a Realm model for one fault reason with four String fields: description, id, suggestion
 * and code. It is stored in FaultLibObject.FaultReasons, and the class itself holds no link back
 * to that parent.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class FaultReasonObject extends RealmObject {


    /**
     * ReasonDesc : string
     * ID : string
     * Suggestion : string
     * ReasonCode : string
     */
    private String ReasonDesc;
    /**
     * Not a primary key, so identical IDs may be stored more than once without Realm complaining.
     */
    private String ID;
    private String Suggestion;
    private String ReasonCode;

    public FaultReasonObject() {
    }

    public String getReasonDesc() {
        return ReasonDesc;
    }

    public void setReasonDesc(String ReasonDesc) {
        this.ReasonDesc = ReasonDesc;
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

    public void setSuggestion(String Suggestion) {
        this.Suggestion = Suggestion;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String ReasonCode) {
        this.ReasonCode = ReasonCode;
    }


}
