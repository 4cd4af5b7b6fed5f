/*
 * Request body for submitting an approval step on an order: the time, order ID, approver,
 * operation, opinion, order type and receiver, all as strings. Every accessor carries JSONField
 * with the field's own capitalised name. The JSON keys are therefore AppTime, ApplicationId,
 * Approver, Operate, Opinion, OrderType and Receiver rather than fastjson's lower-camel defaults.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SubmitApprovalNewParam {
    private String AppTime;//操作时间
    private String ApplicationId;//工单ID
    private String Approver;
    private String Operate;
    private String Opinion;//意见
    private String OrderType;//工单类型
    private String Receiver;//发送给谁

    /**
     * The getter's annotation sets the key written when serialising, and the setter's sets the key
     * read when parsing, so both must be renamed together.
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
