/*
 * Holds one processing step as nine package-private String fields: main and sub type, each with a
 * text form, the processor id and name, a process id, a response and a time. Accessors read and
 * write the fields directly with no checks.
 */
package com.pelrolio.palmtoplib.bean.model;

public class AskProcessObj {

    /**
     * MainType and MainTypeText are set separately and nothing keeps the text in step with the
     * type; the same holds for SubType and SubTypeText.
     */
    String MainType;
    String ProcessorName;
    String ProcessId;
    String MainTypeText;
    String Response;
    /**
     * Processor and ProcessorName are likewise independent strings, so setting one leaves the
     * other as it was.
     */
    String Processor;
    String SubType;
    String SubTypeText;
    /**
     * Stored as text with no fixed format here; parse it before sorting or comparing steps by
     * time.
     */
    String ProcessTime;

    public String getMainType() {
        return MainType;
    }

    public void setMainType(String MainType) {
        this.MainType = MainType;
    }

    public String getProcessorName() {
        return ProcessorName;
    }

    public void setProcessorName(String ProcessorName) {
        this.ProcessorName = ProcessorName;
    }

    public String getProcessId() {
        return ProcessId;
    }

    public void setProcessId(String ProcessId) {
        this.ProcessId = ProcessId;
    }

    public String getMainTypeText() {
        return MainTypeText;
    }

    public void setMainTypeText(String MainTypeText) {
        this.MainTypeText = MainTypeText;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String Response) {
        this.Response = Response;
    }

    public String getProcessor() {
        return Processor;
    }

    public void setProcessor(String Processor) {
        this.Processor = Processor;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String SubType) {
        this.SubType = SubType;
    }

    public String getSubTypeText() {
        return SubTypeText;
    }

    public void setSubTypeText(String SubTypeText) {
        this.SubTypeText = SubTypeText;
    }

    public String getProcessTime() {
        return ProcessTime;
    }

    public void setProcessTime(String ProcessTime) {
        this.ProcessTime = ProcessTime;
    }
}
