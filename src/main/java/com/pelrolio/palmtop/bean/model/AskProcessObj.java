/*
 * Holds one processing result of an inquiry order: who handled it and when, the main and sub
 * processing types each as a code plus its text, the response time limit and the service order ID.
 * It has plain getters and setters only, and every value is a String.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 咨询工单处理结果
 */

public class AskProcessObj {
    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String ProcessorName;  //处理人
    String MainType;       // 处理类型
    String MainTypeText; //处理类型文本
    /**
     * The time limit is kept as text, with no unit applied here.
     */
    String Response;       //响应时限
    String ProcessId; // 服务单Id
    String Processor;  //处理人ID
    String SubType;      // 处理子类型
    String SubTypeText;   // 处理子类型文本
    String ProcessTime;

    public String getMainType() {
        return MainType;
    }

    public void setMainType(String mainType) {
        MainType = mainType;
    }

    public String getProcessorName() {
        return ProcessorName;
    }

    public void setProcessorName(String processorName) {
        ProcessorName = processorName;
    }

    public String getProcessId() {
        return ProcessId;
    }

    public void setProcessId(String processId) {
        ProcessId = processId;
    }

    public String getMainTypeText() {
        return MainTypeText;
    }

    public void setMainTypeText(String mainTypeText) {
        MainTypeText = mainTypeText;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getProcessor() {
        return Processor;
    }

    public void setProcessor(String processor) {
        Processor = processor;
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

    public String getProcessTime() {
        return ProcessTime;
    }

    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }
}
