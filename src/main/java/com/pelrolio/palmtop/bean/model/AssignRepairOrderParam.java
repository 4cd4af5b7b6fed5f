/*
 * Holds the parameters for dispatching a repair order: the opinion text and the order, processor
 * and receiver IDs. Each is bound by @JSONField to its capitalised JSON key on both getter and
 * setter.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 维修工单派单的参数
 */

public class AssignRepairOrderParam {
    /**
     * Opinion : 驳回
     * OrderId : 14420
     * Processor : 5
     * Receiver : 12
     */

    String     Opinion;
    /**
     * Even numeric IDs are held as Strings, so they serialise as JSON strings; the fields are
     * package-private and visible to same-package code.
     */
    String     OrderId;
    String     Processor;
    String     Receiver;

    @JSONField(name="Opinion")
    public String getOpinion() {
        return Opinion;
    }

    @JSONField(name="Opinion")
    public void setOpinion(String opinion) {
        Opinion = opinion;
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
