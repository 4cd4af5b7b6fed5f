/*
 * Bundles the values of one approval submission (time, application id, approver, operation,
 * opinion, order type and receiver) as strings for fastjson. Every getter and setter carries a
 * @JSONField name equal to its capitalised field name, so serialisation writes those exact keys
 * and parsing accepts them. There is no validation, and a field left unset stays null, which
 * fastjson's default settings leave out of the output.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SubmitApprovalNewParam {
    private String AppTime;
    private String ApplicationId;
    private String Approver;
    private String Operate;
    private String Opinion;
    private String OrderType;
    private String Receiver;

    /**
     * Without the annotation fastjson would derive the key from the bean property, appTime; naming
     * it here keeps the key AppTime on output and input alike, and the same pairing repeats for
     * each property below.
     */
    @JSONField(name = "AppTime")
    public String getAppTime() {
        return AppTime;
    }

    @JSONField(name = "AppTime")
    public void setAppTime(String appTime) {
        AppTime = appTime;
    }

    @JSONField(name = "ApplicationId")
    public String getApplicationId() {
        return ApplicationId;
    }

    @JSONField(name = "ApplicationId")
    public void setApplicationId(String applicationId) {
        ApplicationId = applicationId;
    }

    @JSONField(name = "Approver")
    public String getApprover() {
        return Approver;
    }

    @JSONField(name = "Approver")
    public void setApprover(String approver) {
        Approver = approver;
    }

    @JSONField(name = "Operate")
    public String getOperate() {
        return Operate;
    }

    @JSONField(name = "Operate")
    public void setOperate(String operate) {
        Operate = operate;
    }

    @JSONField(name = "Opinion")
    public String getOpinion() {
        return Opinion;
    }

    @JSONField(name = "Opinion")
    public void setOpinion(String opinion) {
        Opinion = opinion;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name = "Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
}
