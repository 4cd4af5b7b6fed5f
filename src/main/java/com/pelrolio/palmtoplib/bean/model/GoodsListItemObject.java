/*
 * Serializable summary of one order for list display: id and number, status, time and fee, a
 * five-part address and a list of product images. It repeats several field names of
 * GoodsConfirmDetailObject without inheriting from it, so a change to one class does not carry
 * over to the other.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表项
 */
public class GoodsListItemObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * orderId and orderNum are separate fields. HttpGoodsDetailItem and HttpGoodsDetailRefuseItem
     * each carry a field named orderId, not orderNum.
     */
    private String orderId;
    private String orderNum;
    private String orderStatus;
    private String orderTime;
    /**
     * The fee is text, kept as received. Format or parse it in the caller, and allow for null.
     */
    private String orderFee;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String communityName;
    private String address;
    /**
     * Null until set, and the getter hands back that same list. Serializing the item also
     * serializes each GoodsImgObject in it.
     */
    private ArrayList<GoodsImgObject> picList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<GoodsImgObject> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<GoodsImgObject> picList) {
        this.picList = picList;
    }
}
