/*
 * Holds one shipment's carrier name, tracking number, dispatch date and dispatch time as plain
 * strings, with no parsing or checks. Because HttpGoodsShipObject's deliveryInfo is typed Object,
 * an instance of this class can be attached there.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 快递发货信息
 */
public class HttpGoodsExpressDeliveryObject implements Serializable {

    /**
     * Fixed version id, so Java-serialized instances stay readable as long as the field set
     * changes compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String logisticsName;
    private String logisticsNo;
    /**
     * Date and time are two separate strings and this class enforces no format, so sender and
     * receiver must agree on one.
     */
    private String deliveryDate;
    private String deliveryTime;

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
