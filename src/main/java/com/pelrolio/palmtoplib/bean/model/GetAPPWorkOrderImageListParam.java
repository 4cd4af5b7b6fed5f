/*
 * JSON request body holding a single order id, which fastjson writes under the key OrderId set by
 * @JSONField.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 工单图片列表查询参数
 */
public class GetAPPWorkOrderImageListParam {

    private String OrderId;

    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
