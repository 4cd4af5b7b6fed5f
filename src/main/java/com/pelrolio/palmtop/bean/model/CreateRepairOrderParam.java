/*
 * Carries the parameters for creating a repair order, mostly as strings, for conversion to and
 * from JSON with fastjson. Each accessor pair is bound by @JSONField to a key spelled like its
 * capitalised field, with one split: setTitle reads the key title while getTitle writes Title.
 * Attachments are passed only as a list of IDs. The fee and area travel as strings, so no numeric
 * parsing happens here.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CreateRepairOrderParam {

    String AppointmentTime; //D预约时间

    /**
     * RepairType is a String, so the codes listed in its comment are not checked here.
     */
    String RepairType; //维修类型1一般维修2特殊维修3返修
    /**
     * Primitive boolean, so it is false when the JSON has no IsNight key, unlike the null default
     * of the string fields.
     */
    boolean IsNight; // 是否是夜间
    String Source; // 来源客服、体验师、业主
    String CustomerId; //客户
    String Receiver;
    String CustomerPhoneNumber;
    String ReceptorTime;
    String Title;
    String Content;
    String HouseInfoId; //房屋信息ID
    String Receptor;
    String CustomerName;
    String ProjectId;

    String Area;//房间面积
    /**
     * Kept as a String, so any formatting or numeric check on the amount happens outside this
     * class.
     */
    String Fee;//报价金额

    /**
     * ArrayList of attachment ID strings; stays null, not empty, when never set.
     */
    ArrayList<String> AttachIds; //附件列表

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
     * Parsing fills Title from the lower-case key title, while the getter further down writes it
     * back under Title, so the key spelling differs between input and output.
     */
    @JSONField(name = "title")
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
     * Without the annotation, fastjson would treat isNight/setNight as a property named night; the
     * name keeps the key IsNight in both directions.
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

    /**
     * Paired with the setter above only through the field; the two annotations name different
     * keys.
     */
    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }
}
