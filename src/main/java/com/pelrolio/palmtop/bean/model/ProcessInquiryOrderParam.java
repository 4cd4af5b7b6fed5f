/*
 * Request body for answering an inquiry order: the order Id, when and by whom it was processed,
 * the response text, and the main and sub type. All values are Strings under pinned @JSONField
 * keys. The fields are package-private and default to null.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ProcessInquiryOrderParam {
    String Id;
    String ProcessTime;
    String Processor;
    /**
     * Response carries the reply text. A null value is kept, and fastjson by default leaves null
     * keys out of its output.
     */
    String Response;
    String MainType;
    String SubType;

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(String id) {
        Id = id;
    }

    @JSONField(name = "ProcessTime")
    public String getProcessTime() {
        return ProcessTime;
    }

    @JSONField(name = "ProcessTime")
    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }

    @JSONField(name = "Processor")
    public String getProcessor() {
        return Processor;
    }

    @JSONField(name = "Processor")
    public void setProcessor(String processor) {
        Processor = processor;
    }

    @JSONField(name = "Response")
    public String getResponse() {
        return Response;
    }

    @JSONField(name = "Response")
    public void setResponse(String response) {
        Response = response;
    }

    @JSONField(name = "MainType")
    public String getMainType() {
        return MainType;
    }

    @JSONField(name = "MainType")
    public void setMainType(String mainType) {
        MainType = mainType;
    }

    @JSONField(name = "SubType")
    public String getSubType() {
        return SubType;
    }

    @JSONField(name = "SubType")
    public void setSubType(String subType) {
        SubType = subType;
    }
}
