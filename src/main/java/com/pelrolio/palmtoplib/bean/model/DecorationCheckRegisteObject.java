/*
 * Holds one decoration check registration as fourteen Strings for fastjson mapping: a check date,
 * several Is-prefixed markers, Other, Predate, Refund and Situation1 to Situation6. Each getter
 * and setter is annotated with @JSONField carrying the field's own capitalised name, so writing
 * and parsing JSON use keys such as CheckDate and Situation1 exactly, regardless of the name that
 * would otherwise be derived from the accessor. The same names appear on
 * DecorationAcceptDetailObject. This object nests as the Registe part of DecorationCheckObject.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DecorationCheckRegisteObject {

    private String CheckDate;
    private String IsPledgeRefund;
    private String IsRecFeedback;
    private String IsRecPass;
    private String IsRecPatrol;
    private String Other;
    private String Predate;
    private String Refund;
    private String Situation1;
    private String Situation2;
    private String Situation3;
    private String Situation4;
    private String Situation5;
    private String Situation6;

    /**
     * Both the getter and the setter carry the annotation, so a renamed key must change on both
     * together. Otherwise output uses one name while input expects the other.
     */
    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    /**
     * Although named like yes/no markers, the Is-prefixed values are Strings, so whatever text the
     * source sends is stored verbatim and no boolean conversion happens here.
     */
    @JSONField(name = "IsPledgeRefund")
    public String getIsPledgeRefund() {
        return IsPledgeRefund;
    }

    @JSONField(name = "IsPledgeRefund")
    public void setIsPledgeRefund(String IsPledgeRefund) {
        this.IsPledgeRefund = IsPledgeRefund;
    }

    @JSONField(name = "IsRecFeedback")
    public String getIsRecFeedback() {
        return IsRecFeedback;
    }

    @JSONField(name = "IsRecFeedback")
    public void setIsRecFeedback(String IsRecFeedback) {
        this.IsRecFeedback = IsRecFeedback;
    }

    @JSONField(name = "IsRecPass")
    public String getIsRecPass() {
        return IsRecPass;
    }

    @JSONField(name = "IsRecPass")
    public void setIsRecPass(String IsRecPass) {
        this.IsRecPass = IsRecPass;
    }

    @JSONField(name = "IsRecPatrol")
    public String getIsRecPatrol() {
        return IsRecPatrol;
    }

    @JSONField(name = "IsRecPatrol")
    public void setIsRecPatrol(String IsRecPatrol) {
        this.IsRecPatrol = IsRecPatrol;
    }

    @JSONField(name = "Other")
    public String getOther() {
        return Other;
    }

    @JSONField(name = "Other")
    public void setOther(String Other) {
        this.Other = Other;
    }

    @JSONField(name = "Predate")
    public String getPredate() {
        return Predate;
    }

    @JSONField(name = "Predate")
    public void setPredate(String Predate) {
        this.Predate = Predate;
    }

    @JSONField(name = "Refund")
    public String getRefund() {
        return Refund;
    }

    @JSONField(name = "Refund")
    public void setRefund(String Refund) {
        this.Refund = Refund;
    }

    /**
     * Situation1 to Situation6 travel here without descriptive text. Unlike
     * DecorationAcceptDetailObject, this class has no SituationNText fields, so only the raw
     * values are carried.
     */
    @JSONField(name = "Situation1")
    public String getSituation1() {
        return Situation1;
    }

    @JSONField(name = "Situation1")
    public void setSituation1(String Situation1) {
        this.Situation1 = Situation1;
    }

    @JSONField(name = "Situation2")
    public String getSituation2() {
        return Situation2;
    }

    @JSONField(name = "Situation2")
    public void setSituation2(String Situation2) {
        this.Situation2 = Situation2;
    }

    @JSONField(name = "Situation3")
    public String getSituation3() {
        return Situation3;
    }

    @JSONField(name = "Situation3")
    public void setSituation3(String Situation3) {
        this.Situation3 = Situation3;
    }

    @JSONField(name = "Situation4")
    public String getSituation4() {
        return Situation4;
    }

    @JSONField(name = "Situation4")
    public void setSituation4(String Situation4) {
        this.Situation4 = Situation4;
    }

    @JSONField(name = "Situation5")
    public String getSituation5() {
        return Situation5;
    }

    @JSONField(name = "Situation5")
    public void setSituation5(String Situation5) {
        this.Situation5 = Situation5;
    }

    @JSONField(name = "Situation6")
    public String getSituation6() {
        return Situation6;
    }

    @JSONField(name = "Situation6")
    public void setSituation6(String Situation6) {
        this.Situation6 = Situation6;
    }
}
