/*
 * Bundles an id, a question description, a register value and a list of attachment ids into one
 * parameter object with plain accessors and no checks.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class CodeEmptyHouseDealParam {
    private ArrayList<String> AttachIds;
    private String Id;
    private String QuestionDescription;
    private String Register;

    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAttachIds. Null is accepted.
     */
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
