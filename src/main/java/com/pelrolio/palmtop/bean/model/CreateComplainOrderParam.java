/*
 * Carries the fields of a new complaint order as a plain bean for fastjson. Each field is read and
 * written through a getter and setter pair whose @JSONField name repeats the field name, so JSON
 * keys keep their leading capital, for example "CustomerId" rather than "customerId". Nothing is
 * checked or filled in. Unset String and list fields stay null, IsNight stays false, and every
 * value passes through exactly as set.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Fields are package-private, so other classes in this package can read or write them directly
 * without going through the setters. The JSON key names come from the annotated accessors.
 */
public class CreateComplainOrderParam {

    /**
     * 来源
     */
    String Source;
    /**
     * 业主Id
     */
    String CustomerId;
    /**
     * Receiver has no description here and is sent unchanged under the key "Receiver". It is a
     * separate value from Receptor below, and setting one never fills the other.
     */
    String Receiver;
    /**
     * 业主联系方式
     */
    String CustomerPhoneNumber;
    /**
     * ReceptorTime is kept as text, so no date format is parsed or enforced. Whatever string is
     * set goes out as is.
     */
    String ReceptorTime;
    /**
     * 投诉内容
     */
    String Content;
    /**
     * 房屋Id
     */
    String HouseInfoId;
    /**
     * 接单人
     */
    String Receptor;
    /**
     * 业主姓名
     */
    String CustomerName;
    /**
     * 小区具体的Id
     */
    String ProjectId;
    /**
     * 标题
     */
    String Title;
    /**
     * 主题
     */
    String Subject;
    /**
     * 附件Id数组
     */
    ArrayList<String> AttachIds;
    /**
     * 评价
     */
    String Evaluate;
    /**
     * 是否是夜间抢修
     */
    boolean IsNight;

    /**
     * Without this name, fastjson would derive the key "source" from the getter. The setter
     * carries the same name so that reading and writing use one key.
     */
    @JSONField(name = "Source")
    public String getSource() {
        return Source;
    }

    @JSONField(name = "Source")
    public void setSource(String source) {
        Source = source;
    }

    @JSONField(name = "CustomerId")
    public String getCustomerId() {
        return CustomerId;
    }

    @JSONField(name = "CustomerId")
    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name = "Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    @JSONField(name = "CustomerPhoneNumber")
    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    @JSONField(name = "CustomerPhoneNumber")
    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    @JSONField(name = "ReceptorTime")
    public String getReceptorTime() {
        return ReceptorTime;
    }

    @JSONField(name = "ReceptorTime")
    public void setReceptorTime(String receptorTime) {
        ReceptorTime = receptorTime;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        Content = content;
    }

    @JSONField(name = "HouseInfoId")
    public String getHouseInfoId() {
        return HouseInfoId;
    }

    @JSONField(name = "HouseInfoId")
    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    @JSONField(name = "Receptor")
    public String getReceptor() {
        return Receptor;
    }

    @JSONField(name = "Receptor")
    public void setReceptor(String receptor) {
        Receptor = receptor;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    @JSONField(name = "CustomerName")
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    @JSONField(name = "ProjectId")
    public String getProjectId() {
        return ProjectId;
    }

    @JSONField(name = "ProjectId")
    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }

    @JSONField(name = "Title")
    public void setTitle(String title) {
        Title = title;
    }

    @JSONField(name = "Subject")
    public String getSubject() {
        return Subject;
    }

    @JSONField(name = "Subject")
    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object. It
     * is null when never set.
     */
    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    @JSONField(name = "Evaluate")
    public String getEvaluate() {
        return Evaluate;
    }

    @JSONField(name = "Evaluate")
    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    /**
     * Under bean naming rules the getter isNight would give the key "night"; the annotation keeps
     * the key "IsNight". As a primitive the flag is false when unset, so it is written even if a
     * caller never sets it.
     */
    @JSONField(name = "IsNight")
    public boolean isNight() {
        return IsNight;
    }

    @JSONField(name = "IsNight")
    public void setNight(boolean night) {
        IsNight = night;
    }
}
