/*
 * Carries the fields of a request to assign a complaint order, each a package-private String.
 * @JSONField sits on both the getter and the setter, so fastjson reads and writes capitalized keys
 * matching the field names. No field is required or checked here.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AssignComplainOrderParam {
    String OrderId;
    String Processor;
    String Receiver;
    /**
     * Solution has no counterpart in the repair assignment request, which carries Opinion instead.
     */
    String Solution;
    String ProjectId;


    /**
     * Declared apart from the others but mapped the same way; both of its accessors name the
     * "Evaluate" key.
     */
    String Evaluate;

    @JSONField(name = "Evaluate")
    public String getEvaluate() {
        return Evaluate;
    }

    @JSONField(name = "Evaluate")
    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    @JSONField(name = "ProjectId")
    public String getProjectId() {
        return ProjectId;
    }

    @JSONField(name = "ProjectId")
    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    @JSONField(name = "Solution")
    public String getSolution() {
        return Solution;
    }

    @JSONField(name = "Solution")
    public void setSolution(String solution) {
        Solution = solution;
    }

    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @JSONField(name = "Processor")
    public String getProcessor() {
        return Processor;
    }

    @JSONField(name = "Processor")
    public void setProcessor(String processor) {
        Processor = processor;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name = "Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
}
