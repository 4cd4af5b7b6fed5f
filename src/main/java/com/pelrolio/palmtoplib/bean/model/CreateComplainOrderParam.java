/*
 * Carries the parameters for creating a complain order as a mutable bean that fastjson turns into
 * JSON and back. Each getter and setter has a @JSONField name equal to its field, so keys keep
 * their capitalized spelling, such as "CustomerPhoneNumber", rather than the lower-camel names
 * fastjson would derive from the accessors. No method checks or converts a value. Callers fill
 * fields through the setters in any order before handing the object to fastjson.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CreateComplainOrderParam {
    /**
     * These fields have no access modifier and no initial value, so each starts as null. Fastjson
     * by default drops null properties when writing, so an unset field is absent from the JSON
     * rather than sent as null.
     */
    String CustomerPhoneNumber,Title,Subject,Evaluate,CustomerName,Content,Receptor,CustomerId,Source,ReceptorTime,Receiver,HouseInfoId,ProjectId;
    /**
     * Primitive, so it reads false until set and is always written, e.g. "IsNight":false even when
     * no caller touched it.
     */
    boolean IsNight;
    /**
     * Starts null. setAttachIds stores and getAttachIds returns this same list object, so adding
     * ids to the returned list changes what this bean serializes.
     */
    ArrayList<String> AttachIds;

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
     * Paired as isNight/setNight, from which fastjson would derive the key "night"; the
     * annotations on both keep the key "IsNight".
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
