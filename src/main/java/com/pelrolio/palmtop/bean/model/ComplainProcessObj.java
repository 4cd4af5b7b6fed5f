/*
 * Records one processing step of an order as fifteen strings and supports Java serialization. It
 * is the element type of the ProcessObj list in ComplainOrderDetailObject. The fields have package
 * access, so code in this package can set them without the setters. Nothing is validated or
 * derived.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

/**
 * 投诉单处理记录
 */
public class ComplainProcessObj implements Serializable {
  /**
   * With a fixed version id, serialized instances stay readable after compatible field changes.
   * Altering the number makes earlier streams fail with InvalidClassException.
   */
  private static final long serialVersionUID = -1643163501234240945L;
  String Analysis;
  /**
   * CreatedTime, ProcessTime and ResponseTime are separate, unparsed strings and none is computed
   * from another. Any elapsed time must be worked out by the caller after parsing them.
   */
  String CreatedTime;
  String Feedback;
  /**
   * This step's MainType and SubType are kept apart from the order's own MainType and SubType;
   * setting one never changes the other. Their Text partners are likewise set independently.
   */
  String MainType;
  String MainTypeText;
  String ProcessId;
  String ProcessTime;
  String Processor;
  String ProcessorName;
  String ResponseTime;
  /**
   * SlnContent and Solution are independent strings, and neither is filled from the other.
   */
  String SlnContent;
  String Solution;
  String Special;
  String SubType;
  String SubTypeText;

  public String getAnalysis() {
    return Analysis;
  }

  public void setAnalysis(String analysis) {
    Analysis = analysis;
  }

  public String getCreatedTime() {
    return CreatedTime;
  }

  public void setCreatedTime(String createdTime) {
    CreatedTime = createdTime;
  }

  public String getFeedback() {
    return Feedback;
  }

  public void setFeedback(String feedback) {
    Feedback = feedback;
  }

  public String getMainType() {
    return MainType;
  }

  public void setMainType(String mainType) {
    MainType = mainType;
  }

  public String getMainTypeText() {
    return MainTypeText;
  }

  public void setMainTypeText(String mainTypeText) {
    MainTypeText = mainTypeText;
  }

  public String getProcessId() {
    return ProcessId;
  }

  public void setProcessId(String processId) {
    ProcessId = processId;
  }

  public String getProcessTime() {
    return ProcessTime;
  }

  public void setProcessTime(String processTime) {
    ProcessTime = processTime;
  }

  public String getProcessor() {
    return Processor;
  }

  public void setProcessor(String processor) {
    Processor = processor;
  }

  public String getProcessorName() {
    return ProcessorName;
  }

  public void setProcessorName(String processorName) {
    ProcessorName = processorName;
  }

  public String getResponseTime() {
    return ResponseTime;
  }

  public void setResponseTime(String responseTime) {
    ResponseTime = responseTime;
  }

  public String getSlnContent() {
    return SlnContent;
  }

  public void setSlnContent(String slnContent) {
    SlnContent = slnContent;
  }

  public String getSolution() {
    return Solution;
  }

  public void setSolution(String solution) {
    Solution = solution;
  }

  public String getSpecial() {
    return Special;
  }

  public void setSpecial(String special) {
    Special = special;
  }

  public String getSubType() {
    return SubType;
  }

  public void setSubType(String subType) {
    SubType = subType;
  }

  public String getSubTypeText() {
    return SubTypeText;
  }

  public void setSubTypeText(String subTypeText) {
    SubTypeText = subTypeText;
  }

}
