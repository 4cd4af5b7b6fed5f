/*
 * Serializable holder for one acceptance check row: a label, plus the id and name of the chosen
 * result. checkId and checkName are set separately, so whoever records a choice must set both to
 * keep them consistent.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 装修验收检查项：标签与选中结果
 */
public class DecorationAcceptContentObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String labelName;
    private String checkId;
    private String checkName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }
}
