/*
 * Describes one approval step of a decoration application: flow, work and node ids, approver id
 * and name, time, opinion text, an int operate code and a receiver. It is the element type of the
 * approval lists in DecorationAcceptDetailObject and DecorationDetailItemObject. Values are stored
 * as given, with no checks.
 */
package com.pelrolio.palmtop.bean.model;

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
	 * Unlike the String fields, this int defaults to 0 when it is never set or is absent from
	 * parsed input, so 0 cannot be told apart from a missing value.
	 */
	private int Operate;
	private String Receiver;
    /**
     * Stored alongside Approver and ApproverName; the class links none of the three, so each must
     * be set on its own.
     */
    private String ApproverID;
    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public String getWorkId() {
        return WorkId;
    }

    public void setWorkId(String workId) {
        WorkId = workId;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }

    public String getFId() {
        return FId;
    }

    /**
     * The parameter shares the field's name, so the this prefix is what makes the assignment reach
     * the field.
     */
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

    /**
     * Any int is accepted; no range of codes is enforced here.
     */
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

    public void setApproverID(String approverID) {
        ApproverID = approverID;
    }
}
