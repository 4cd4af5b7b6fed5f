/*
 * Request body that marks one order as shipped. It carries the caller's identity, the orderId, an
 * optional note and a delivery-detail object. deliveryInfo is typed Object, so any detail class
 * can be attached, for example an HttpGoodsExpressDeliveryObject.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 发货请求，deliveryInfo 为快递或自配送信息
 */
public class HttpGoodsShipObject implements Serializable {

    /**
     * Fixed version id for Java serialization of this request.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String sessionKey;
    private String callSource;
    private String orderId;
    private String note;
    /**
     * Because the type is Object, the compiler does not tie this field to a specific delivery
     * class; its serialized shape follows whatever runtime class is set, and readers must cast it.
     */
    private Object deliveryInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Object getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(Object deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }
}
