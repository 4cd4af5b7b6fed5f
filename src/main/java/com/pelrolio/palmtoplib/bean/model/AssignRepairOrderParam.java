/*
 * Carries the four String fields of a repair order assignment request. Each is mapped by
 * @JSONField on both getter and setter to a key spelled like the field, so fastjson uses the same
 * names when it writes and when it reads.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AssignRepairOrderParam {
    String OrderId;
    String Processor;
    String Receiver;
    /**
     * Nothing here requires it; left unset it stays null, and fastjson by default omits null
     * fields when writing.
     */
    String Opinion;

    @JSONField(name = "Opinion")
    public String getOpinion() {
        return Opinion;
    }

    @JSONField(name = "Opinion")
    public void setOpinion(String opinion) {
        Opinion = opinion;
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
