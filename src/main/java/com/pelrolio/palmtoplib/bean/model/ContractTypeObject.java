/*
 * Pairs a contract type identifier with its display text through plain getters and setters without
 * checks.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ContractTypeObject {
    private String ID;
    private String Text;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
