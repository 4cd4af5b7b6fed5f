/*
 * Holds the parameters for assigning a complaint or suggestion order: the order, project,
 * processor and receiver IDs, the evaluation ID and the solution text. Every getter and setter
 * pins its JSON key with @JSONField to the capitalised field name, so reading and writing use the
 * same key.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 投诉建议参数
 */

public class AssignComplainOrderParam {

    /**
     * Package-private fields, so same-package code can set them without the annotated setters; IDs
     * are Strings and are sent as JSON strings, not numbers.
     */
    String Evaluate; //评价ID
    String ProjectId; //项目ID
    String Solution; //处理方案
    String     OrderId;
    String     Processor;
    String     Receiver;

    @JSONField(name="Evaluate")
    public String getEvaluate() {
        return Evaluate;
    }

    @JSONField(name="Evaluate")
    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    @JSONField(name="ProjectId")
    public String getProjectId() {
        return ProjectId;
    }

    @JSONField(name="ProjectId")
    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    @JSONField(name="Solution")
    public String getSolution() {
        return Solution;
    }

    @JSONField(name="Solution")
    public void setSolution(String solution) {
        Solution = solution;
    }

    @JSONField(name="OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name="OrderId")
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @JSONField(name="Processor")
    public String getProcessor() {
        return Processor;
    }

    @JSONField(name="Processor")
    public void setProcessor(String processor) {
        Processor = processor;
    }

    @JSONField(name="Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name="Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
}
