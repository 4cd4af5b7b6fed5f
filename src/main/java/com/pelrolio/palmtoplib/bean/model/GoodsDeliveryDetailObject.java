package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配送中/历史订单详情
 */
public class GoodsDeliveryDetailObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNum;
    private String orderStatus;
    private String orderTime;
    private String orderFee;
    private String payMethod;
    private String consignee;
    private String telPhone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String communityName;
    private String address;
    private String note;
    private int isOperation;
    private ArrayList<GoodsItemListObject> itemList;
    private ArrayList<RemarkListItemObject> operations;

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

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIsOperation() {
        return isOperation;
    }

    public void setIsOperation(int isOperation) {
        this.isOperation = isOperation;
    }

    public ArrayList<GoodsItemListObject> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GoodsItemListObject> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<RemarkListItemObject> getOperations() {
        return operations;
    }

    public void setOperations(ArrayList<RemarkListItemObject> operations) {
        this.operations = operations;
    }
}
