/*
 * Carries the full detail of one inquiry order as mutable String fields plus one list of
 * AskProcessObj entries, passed through plain getters and setters with no logic, validation or
 * defaults. The fields have package-private access, so classes in the same package can read or
 * write them directly without the accessors. Codes and their display text are kept in pairs, such
 * as InquiryType with InquiryTypeText, Source with SourceText and Status with StatusText. Each
 * half of a pair is set separately, so nothing here keeps a pair consistent.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class InquiryOrderDetailObject {

    String BusinessId;
    String CityCompany;
    String CityCompanyName;
    String Content;
    String CustomerId;
    String CustomerName;
    String CustomerPhoneNumber;
    String HouseInfoId;
    String HouseNum;
    String Id;
    String InquiryType;
    String InquiryTypeText;
    /**
     * IsNight and IsOnline are Strings rather than booleans, so callers compare or parse the text
     * themselves; an unset value stays null.
     */
    String IsNight;
    String IsOnline;
    /**
     * May be null until set. The setter stores the caller's list itself, not a copy, and the
     * getter returns that same list, so changes made through either reference alter this object.
     */
    ArrayList<AskProcessObj> ProcessObj;
    String ProjectId;
    String ProjectName;
    String Receiver;
    String Receptor;
    String ReceptorName;
    String ReceptorTime;
    /**
     * Held as a single String, not a structured object, even though its name ends in Obj like
     * ProcessObj.
     */
    String RevisitObj;
    String Source;
    String SourceText;
    String Status;
    String StatusText;
    String Structure;
    String StructureName;
    String Title;

    /**
     * The image count is also text; a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    String ImageCount;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getCityCompany() {
        return CityCompany;
    }

    public void setCityCompany(String CityCompany) {
        this.CityCompany = CityCompany;
    }

    public String getCityCompanyName() {
        return CityCompanyName;
    }

    public void setCityCompanyName(String CityCompanyName) {
        this.CityCompanyName = CityCompanyName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String CustomerPhoneNumber) {
        this.CustomerPhoneNumber = CustomerPhoneNumber;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String HouseInfoId) {
        this.HouseInfoId = HouseInfoId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getInquiryType() {
        return InquiryType;
    }

    public void setInquiryType(String InquiryType) {
        this.InquiryType = InquiryType;
    }

    public String getInquiryTypeText() {
        return InquiryTypeText;
    }

    public void setInquiryTypeText(String InquiryTypeText) {
        this.InquiryTypeText = InquiryTypeText;
    }

    public String getIsNight() {
        return IsNight;
    }

    public void setIsNight(String IsNight) {
        this.IsNight = IsNight;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(String IsOnline) {
        this.IsOnline = IsOnline;
    }

    public ArrayList<AskProcessObj> getProcessObj() {
        return ProcessObj;
    }

    public void setProcessObj(ArrayList<AskProcessObj> ProcessObj) {
        this.ProcessObj = ProcessObj;
    }

    public String getProjectId() {
        return ProjectId;
    }

    /**
     * The parameter is lowercase, so the bare ProjectId on the left names the field without
     * needing this.
     */
    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public String getReceptor() {
        return Receptor;
    }

    public void setReceptor(String Receptor) {
        this.Receptor = Receptor;
    }

    public String getReceptorName() {
        return ReceptorName;
    }

    public void setReceptorName(String ReceptorName) {
        this.ReceptorName = ReceptorName;
    }

    public String getReceptorTime() {
        return ReceptorTime;
    }

    /**
     * ReceptorTime is stored as given, as text; no date format is checked or enforced here.
     */
    public void setReceptorTime(String ReceptorTime) {
        this.ReceptorTime = ReceptorTime;
    }

    public String getRevisitObj() {
        return RevisitObj;
    }

    public void setRevisitObj(String RevisitObj) {
        this.RevisitObj = RevisitObj;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getSourceText() {
        return SourceText;
    }

    public void setSourceText(String SourceText) {
        this.SourceText = SourceText;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getStructure() {
        return Structure;
    }

    public void setStructure(String Structure) {
        this.Structure = Structure;
    }

    public String getStructureName() {
        return StructureName;
    }

    public void setStructureName(String StructureName) {
        this.StructureName = StructureName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
