/*
 * Serializable line of an order. It holds the product name and image, quantity, unit price and a
 * specification list. It also records how and when the line is delivered and by whom, with the
 * courier name and tracking number. All values are strings or a list, all start null, and none is
 * checked or converted when set.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单中的商品及配送信息
 */
public class GoodsItemListObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName;
    private String imgUrl;
    /**
     * Quantity and unit price are both text, so a line total needs both parsed first. For example,
     * qty "2" and unitPrice "15.50" give 31.00 once converted.
     */
    private String qty;
    private String unitPrice;
    /**
     * Returned as the same list instance. Serializing the line also serializes each specification,
     * so that class must be serializable.
     */
    private ArrayList<GoodsItemSpecifsObject> specifs;
    /**
     * The delivery-person pair and the logistics pair are independent fields. Nothing clears one
     * when the other is set.
     */
    private String deliveryType;
    private String deliveryTime;
    private String deliveryPersonName;
    private String deliveryPersonTel;
    private String logisticsName;
    private String logisticsNo;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public ArrayList<GoodsItemSpecifsObject> getSpecifs() {
        return specifs;
    }

    public void setSpecifs(ArrayList<GoodsItemSpecifsObject> specifs) {
        this.specifs = specifs;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public String getDeliveryPersonTel() {
        return deliveryPersonTel;
    }

    public void setDeliveryPersonTel(String deliveryPersonTel) {
        this.deliveryPersonTel = deliveryPersonTel;
    }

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
}
