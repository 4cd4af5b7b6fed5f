/*
 * Describes one receiver entry of an order as thirteen strings with pass-through accessors.
 * Instances sit in the ReceiverArr list of ComplainOrderDetailObject. The fields have package
 * access, and nothing here validates, converts or links them.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 投诉单接收人
 */
public class ComplainReceiverObject {
  String AssignId;
  /**
   * DeadTime and UseTime are plain strings. UseTime is not computed from DeadTime or from any
   * other value here.
   */
  String DeadTime;
  /**
   * Evaluate and EvaluateText are set independently, so a changed Evaluate keeps its old text
   * until setEvaluateText is called.
   */
  String Evaluate;
  String EvaluateText;
  String Operate;
  String Opinion;
  String Receiver;
  String ReceiverName;
  String Remark;
  /**
   * Sender and SenderId are separate values, and nothing checks that they refer to the same party.
   */
  String Sender;
  String SenderId;
  String Solution;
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
