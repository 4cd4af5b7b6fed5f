/*
 * Holds one receiver entry of a complaint as thirteen String fields with plain accessors. It is
 * the element type of ComplainOrderDetailObject's ReceiverArr list. Its fields have no access
 * modifier, so same-package code can set them without the setters, and none of them is validated
 * or defaulted.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ComplainReceiverObject {
    /**
     * AssignId is an ordinary String with no uniqueness check.
     */
    String AssignId;
    String DeadTime;
    String Evaluate;
    /**
     * EvaluateText sits beside Evaluate with nothing linking them, so code that updates one must
     * update the other.
     */
    String EvaluateText;
    String Operate;
    String Opinion;
    String Receiver;
    String ReceiverName;
    String Remark;
    /**
     * Sender and SenderId are kept apart, as are Receiver and ReceiverName, and no method fills
     * one from the other.
     */
    String Sender;
    String SenderId;
    String Solution;
    /**
     * UseTime and DeadTime are text, so working out durations or overdue checks needs parsing
     * first.
     */
    String UseTime;


    public String getAssignId() {
        return AssignId;
    }

    public void setAssignId(String assignId) {
        AssignId = assignId;
    }

    public String getDeadTime() {
        return DeadTime;
    }

    public void setDeadTime(String deadTime) {
        DeadTime = deadTime;
    }

    public String getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    public String getEvaluateText() {
        return EvaluateText;
    }

    public void setEvaluateText(String evaluateText) {
        EvaluateText = evaluateText;
    }

    public String getOperate() {
        return Operate;
    }

    public void setOperate(String operate) {
        Operate = operate;
    }

    public String getOpinion() {
        return Opinion;
    }

    public void setOpinion(String opinion) {
        Opinion = opinion;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        SenderId = senderId;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        Solution = solution;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
