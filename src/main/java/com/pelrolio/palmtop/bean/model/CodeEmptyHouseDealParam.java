/*
 * Carries four values, an id, a description, a register string and a list of attachment ids,
 * through plain accessors with no checks.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 空房维护
 */
public class CodeEmptyHouseDealParam {
    private ArrayList<String> AttachIds;
    private String Id;

    private String QuestionDescription;
    private String Register;

    /**
     * Returns the very list held in the field, not a copy, so adding or removing ids through the
     * result changes this object. It is null until setAttachIds runs.
     */
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getQuestionDescription() {
        return QuestionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        QuestionDescription = questionDescription;
    }

    public String getRegister() {
        return Register;
    }

    public void setRegister(String register) {
        Register = register;
    }
}
