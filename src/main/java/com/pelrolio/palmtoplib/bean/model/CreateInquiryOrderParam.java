/*
 * Holds the fields of an inquiry or complaint order as plain strings, for fastjson to turn into
 * JSON or fill from JSON. Each getter and setter carries a @JSONField whose name equals the
 * capitalised field name, so the JSON keys read "CustomerId", "Source" and so on, not the
 * lower-case names fastjson would otherwise take from the accessors (getCustomerId would give
 * "customerId"). Nothing is checked or defaulted: every field starts null until a setter or the
 * parser fills it.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateInquiryOrderParam {


    /**
     * Fields are package-private and have no annotations of their own; the annotated accessors
     * decide the JSON key for each one.
     */
    String CustomerId;
    String Receiver;
    String CustomerPhoneNumber;
    String ReceptorTime;
    String Content;
    String HouseInfoId;
    String Receptor;
    String CustomerName;
    String ProjectId;
    String Title;
    /**
     * Any string is accepted here; no code in this class limits the value to the two kinds named
     * in the comment.
     */
    String InquiryType;//问询or投诉
    String MainType;
    String SubType;
    String Reply;
    String Source;//来源


    /**
     * The annotation is needed because getSource alone would map to the key "source", not
     * "Source".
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

    @JSONField(name = "InquiryType")
    public String getInquiryType() {
        return InquiryType;
    }

    @JSONField(name = "InquiryType")
    public void setInquiryType(String inquiryType) {
        InquiryType = inquiryType;
    }
    /**
     * MainType and SubType are set on their own; nothing here checks that a SubType belongs to the
     * chosen MainType.
     */
    @JSONField(name = "MainType")
    public String getMainType() {
        return MainType;
    }

    @JSONField(name = "MainType")
    public void setMainType(String mainType) {
        MainType = mainType;
    }
    /**
     * Reply has no default, so an order built without calling setReply carries a null reply.
     */
    @JSONField(name = "Reply")
    public String getReply() {
        return Reply;
    }

    @JSONField(name = "Reply")
    public void setReply(String reply) {
        Reply = reply;
    }

    @JSONField(name = "SubType")
    public String getSubType() {
        return SubType;
    }

    @JSONField(name = "SubType")
    public void setSubType(String subType) {
        SubType = subType;
    }

}
