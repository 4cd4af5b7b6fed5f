/*
 * Describes one step of a decoration approval flow: flow, work, node and application identifiers,
 * the approver and their name, a time, an opinion, an integer operation value, and the ids of the
 * next recipient and the current user. Instances are collected in lists on
 * DecorationAcceptDetailObject and DecorationDetailItemObject, and the class itself only stores
 * and returns values.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 装修审批流信息
 */
public class DecorationDetailApprovalObject {
    private String FlowId;
    private String WorkId;
    private String NodeId;
    private String FId;
    private String ApplicationId;
    private String Approver;
    private String ApproverName;
    private String AppTime;
    private String Opinion;
    /**
     * Operate is a primitive int, so it reads 0 until set, and a missing value can't be told apart
     * from an explicit 0. Every other field here is a String that starts as null.
     */
    private int Operate;
    private String Receiver; //流向下一环节审批人的编号
    private String ApproverID;//当前用户编号



    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public String getWorkId() {
        return WorkId;
    }

    public void setWorkId(String WorkId) {
        this.WorkId = WorkId;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String NodeId) {
        this.NodeId = NodeId;
    }

    /**
     * FId and FlowId are separate fields, and this class keeps no link between them.
     */
    public String getFId() {
        return FId;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }


    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public String getApprover() {
        return Approver;
    }

    public void setApprover(String Approver) {
        this.Approver = Approver;
    }

    public String getApproverName() {
        return ApproverName;
    }

    public void setApproverName(String ApproverName) {
        this.ApproverName = ApproverName;
    }

    public String getAppTime() {
        return AppTime;
    }

    public void setAppTime(String AppTime) {
        this.AppTime = AppTime;
    }

    public String getOpinion() {
        return Opinion;
    }

    public void setOpinion(String Opinion) {
        this.Opinion = Opinion;
    }

    public int getOperate() {
        return Operate;
    }

    public void setOperate(int Operate) {
        this.Operate = Operate;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public String getApproverID() {
        return ApproverID;
    }

    public void setApproverID(String ApproverID) {
        this.ApproverID = ApproverID;
    }
}
