/*
 * Carries the fields submitted when processing an inquiry order, and fastjson maps it to and from
 * JSON through accessor pairs whose annotations pin each key to the capitalized field name. It is
 * a plain holder: every value is a string and passes through unchecked.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ProcessInquiryOrderParam {

    /**
     * Id
     * ProcessTime
     * Processor
     * Response
     * MainType: 主要类别
     * SubType: 次要类别
     */

    String Id;
    /**
     * ProcessTime is kept as text, so its format is whatever sender and receiver agree on; nothing
     * here parses or validates it.
     */
    String ProcessTime;
    String Processor;
    String Response;
    String MainType;
    /**
     * MainType and SubType are set independently, so nothing here ensures the sub category belongs
     * to the chosen main category.
     */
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
