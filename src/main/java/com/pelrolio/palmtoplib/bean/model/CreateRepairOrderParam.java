/*
 * Holds the fields of a repair order, mostly as strings, for fastjson to serialise or fill. Each
 * getter and setter is annotated with the capitalised field name, so keys read "CustomerId",
 * "Fee", "IsNight" and so on. The IsNight pair most needs this: its accessors are named isNight
 * and setNight, so without the annotation the key would become "night". Accessors are not grouped
 * by field; the Title setter and getter sit far apart but share the same "Title" key.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CreateRepairOrderParam {
    String CustomerId;
    String Receiver;
    String CustomerPhoneNumber;
    String ReceptorTime;
    String Content;
    String HouseInfoId;
    String Receptor;
    String CustomerName;
    String ProjectId;
    String Evaluate;
    String Title;
    String RepairType;//维修类型
    /**
     * IDs of attachments, presumably uploaded earlier, are passed as strings; the list is stored
     * and returned by reference.
     */
    ArrayList<String> AttachIds;//附件Id
    /**
     * Kept as text, not a number, so no rounding or parsing happens here; the value goes out
     * exactly as set.
     */
    String Fee;//工时费
    String Area;//维修地点
    String AppointmentTime;//预约时间
    /**
     * A primitive boolean, so it is never null and reads false until setNight(true) is called.
     */
    boolean IsNight;//是否夜间接待
    String Source;//来源

    @JSONField(name = "Fee")
    public String getFee() {
        return Fee;
    }

    @JSONField(name = "Fee")
    public void setFee(String fee) {
        Fee = fee;
    }

    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    @JSONField(name = "Area")
    public String getArea() {
        return Area;
    }

    @JSONField(name = "Area")
    public void setArea(String area) {
        Area = area;
    }

    /**
     * Paired with getTitle further down; both must keep the "Title" name or reading and writing
     * would use different keys.
     */
    @JSONField(name = "Title")
    public void setTitle(String title) {
        Title = title;
    }

    @JSONField(name = "AppointmentTime")
    public String getAppointmentTime() {
        return AppointmentTime;
    }

    @JSONField(name = "AppointmentTime")
    public void setAppointmentTime(String appointmentTime) {
        AppointmentTime = appointmentTime;
    }

    @JSONField(name = "RepairType")
    public String getRepairType() {
        return RepairType;
    }

    @JSONField(name = "RepairType")
    public void setRepairType(String repairType) {
        RepairType = repairType;
    }

    /**
     * Bean naming would turn isNight and setNight into the property "night"; the annotation keeps
     * the key "IsNight".
     */
    @JSONField(name = "IsNight")
    public boolean isNight() {
        return IsNight;
    }

    @JSONField(name = "IsNight")
    public void setNight(boolean night) {
        IsNight = night;
    }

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

    /**
     * Evaluate has no other use in this class; it is passed through as whatever string was set.
     */
    @JSONField(name = "Evaluate")
    public String getEvaluate() {
        return Evaluate;
    }

    @JSONField(name = "Evaluate")
    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }
}
