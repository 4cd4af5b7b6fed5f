/*
 * Serializable bean for one contact-book entry, which lets it go into a Bundle or Intent extra. It
 * carries identity, display fields and two selection fields through plain getters and setters, and
 * toOrg projects it onto a BnOrgUpdata node.
 */
package com.ralrizo.bean;

import java.io.Serializable;

/**
 * One contact-book entry: an organisation (type 0), a steward (type 1) or an owner (type 2).
 */
public class BnAddress implements Serializable {
    private String id;
    /**
     * Holds the id of another entry; toOrg copies it as the organisation node's parent id.
     */
    private String parentId;
    private String name;
    /**
     * Entry kind as a plain int; values other than those named above are not rejected.
     */
    private int type;
    private String imId;
    private String imgurl;
    private String mdmId;
    private String phoneNumber;
    private String department;
    private String secondTitle;
    private String sex;
    private String roomNumber;
    private String nickname;
    private String buildingName;
    private String address;
    private int checkType;
    private boolean chek;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMdmId() {
        return mdmId;
    }

    public void setMdmId(String mdmId) {
        this.mdmId = mdmId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public boolean isChek() {
        return chek;
    }

    public void setChek(boolean chek) {
        this.chek = chek;
    }

    /**
     * The organisation node for the breadcrumb bar: id, parent id and name of this entry.
     */
    public BnOrgUpdata toOrg() {
        // Copies only the id, the parent id and the name; all other fields are left out. Each call
        // returns a new BnOrgUpdata, so changing it does not touch this entry.
        BnOrgUpdata org = new BnOrgUpdata();
        org.setOrgId(id);
        org.setOrgParentId(parentId);
        org.setOrgName(name);
        return org;
    }

}
