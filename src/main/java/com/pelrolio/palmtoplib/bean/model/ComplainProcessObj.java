/*
 * Holds one complaint processing record as Strings behind plain accessors. The record covers
 * creation, process and response times, processor id and name, feedback, analysis, solution
 * fields, and main and sub types with their text forms. It is the element type of
 * ComplainOrderDetailObject's ProcessObj list. Unlike that class and ComplainReceiverObject, it
 * implements Serializable. Its fields have no access modifier, so same-package code can reach them
 * directly.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class ComplainProcessObj implements Serializable {

    /**
     * The pinned value lets serialized instances still load after compatible changes, while
     * removing or altering it would make streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1643163501234240945L;
    String CreatedTime;
    String MainType;
    String Feedback;
    String ProcessId;
    /**
     * CreatedTime, ProcessTime and ResponseTime are text, so ordering them or measuring the gap
     * between them needs parsing first.
     */
    String ProcessTime;
    String Processor;
    String ProcessorName;
    String ResponseTime;
    String SlnContent;
    String Special;
    String SubType;
    /**
     * Solution and SlnContent are separate fields, and the class copies nothing between them.
     */
    String Solution;
    String Analysis;
    /**
     * MainTypeText and SubTypeText are set independently of MainType and SubType, and nothing
     * fills them in from the codes.
     */
    String MainTypeText;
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

    public String getMainTypeText() {
        return MainTypeText;
    }

    public void setMainTypeText(String mainTypeText) {
        MainTypeText = mainTypeText;
    }

    public String getSubTypeText() {
        return SubTypeText;
    }

    public void setSubTypeText(String subTypeText) {
        SubTypeText = subTypeText;
    }
}
