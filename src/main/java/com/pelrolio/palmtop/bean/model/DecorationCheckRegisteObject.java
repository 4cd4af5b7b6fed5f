/*
 * Holds the editable registration fields of a decoration check, all as Strings, for JSON exchange
 * through fastjson. Each getter and setter carries @JSONField with the exact capitalized key, so
 * writing and reading use the same names, such as CheckDate and Situation1, rather than ones
 * derived from the accessor names. The fields mirror part of DecorationAcceptDetailObject without
 * its display texts, ids or names, and this class has no conversion to or from that model.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DecorationCheckRegisteObject {
    /**
     * No date format is parsed or checked, so the text found in the JSON is exactly what
     * getCheckDate returns.
     */
    private String CheckDate;
    /**
     * The Is-prefixed flags stay Strings, so a missing key leaves null rather than false.
     */
    private String IsPledgeRefund;
    private String IsRecFeedback;
    private String IsRecPass;
    private String IsRecPatrol;
    private String Other;
    private String Predate;
    /**
     * An amount kept as text; the caller must parse it before doing any arithmetic.
     */
    private String Refund;
    /**
     * Situation1 to Situation6 hold only the values; unlike DecorationAcceptDetailObject there are
     * no matching Text fields in this class.
     */
    private String Situation1;
    private String Situation2;
    private String Situation3;
    private String Situation4;
    private String Situation5;
    private String Situation6;

    /**
     * The same key is set on both the getter and the setter; if only one carried it, serialization
     * and parsing could use different names for the same field.
     */
    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    @JSONField(name = "IsPledgeRefund")
    public String getIsPledgeRefund() {
        return IsPledgeRefund;
    }

    @JSONField(name = "IsPledgeRefund")
    public void setIsPledgeRefund(String isPledgeRefund) {
        IsPledgeRefund = isPledgeRefund;
    }

    @JSONField(name = "IsRecFeedback")
    public String getIsRecFeedback() {
        return IsRecFeedback;
    }

    @JSONField(name = "IsRecFeedback")
    public void setIsRecFeedback(String isRecFeedback) {
        IsRecFeedback = isRecFeedback;
    }

    @JSONField(name = "IsRecPass")
    public String getIsRecPass() {
        return IsRecPass;
    }

    @JSONField(name = "IsRecPass")
    public void setIsRecPass(String isRecPass) {
        IsRecPass = isRecPass;
    }

    @JSONField(name = "IsRecPatrol")
    public String getIsRecPatrol() {
        return IsRecPatrol;
    }

    @JSONField(name = "IsRecPatrol")
    public void setIsRecPatrol(String isRecPatrol) {
        IsRecPatrol = isRecPatrol;
    }

    @JSONField(name = "Other")
    public String getOther() {
        return Other;
    }

    @JSONField(name = "Other")
    public void setOther(String other) {
        Other = other;
    }

    @JSONField(name = "Predate")
    public String getPredate() {
        return Predate;
    }

    @JSONField(name = "Predate")
    public void setPredate(String predate) {
        Predate = predate;
    }

    @JSONField(name = "Refund")
    public String getRefund() {
        return Refund;
    }

    @JSONField(name = "Refund")
    public void setRefund(String refund) {
        Refund = refund;
    }

    @JSONField(name = "Situation1")
    public String getSituation1() {
        return Situation1;
    }

    @JSONField(name = "Situation1")
    public void setSituation1(String situation1) {
        Situation1 = situation1;
    }

    @JSONField(name = "Situation2")
    public String getSituation2() {
        return Situation2;
    }

    @JSONField(name = "Situation2")
    public void setSituation2(String situation2) {
        Situation2 = situation2;
    }

    @JSONField(name = "Situation3")
    public String getSituation3() {
        return Situation3;
    }

    @JSONField(name = "Situation3")
    public void setSituation3(String situation3) {
        Situation3 = situation3;
    }

    @JSONField(name = "Situation4")
    public String getSituation4() {
        return Situation4;
    }

    @JSONField(name = "Situation4")
    public void setSituation4(String situation4) {
        Situation4 = situation4;
    }

    @JSONField(name = "Situation5")
    public String getSituation5() {
        return Situation5;
    }

    @JSONField(name = "Situation5")
    public void setSituation5(String situation5) {
        Situation5 = situation5;
    }

    @JSONField(name = "Situation6")
    public String getSituation6() {
        return Situation6;
    }

    @JSONField(name = "Situation6")
    public void setSituation6(String situation6) {
        Situation6 = situation6;
    }
}
