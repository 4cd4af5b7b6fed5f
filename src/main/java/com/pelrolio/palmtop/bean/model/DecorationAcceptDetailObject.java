/*
 * Holds one decoration acceptance check record as text fields plus a list of approval entries,
 * with a getter and setter for each. Every value, dates and flags included, is a String passed
 * through unchanged, so parsing or format checks belong to whatever code fills or reads the
 * object. Paired code and display fields, such as Situation1 and Situation1Text or Status and
 * StatusText, are stored independently, and setting one never updates the other. The approval list
 * is held by reference and stays null until a setter or deserializer supplies it. No method
 * depends on another or on call order.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.List;

public class DecorationAcceptDetailObject {
    /**
     * Like every date in this class this is a raw String, so whatever format the source used is
     * what the getter returns.
     */
    private String Predate;
    private String IsPledgeRefund;
    private String OtherText;
    /**
     * Situation1 to Situation6 each have a matching SituationNText field, but nothing here links a
     * value to its text, so a caller that changes one must set the other itself.
     */
    private String Situation1;
    private String RegisterID;
    private String CheckDate;
    private String Other;
    private String Situation2Text;
    /**
     * The Is-prefixed flags are Strings rather than booleans, so an unset flag reads as null, not
     * false, and callers must compare text values themselves.
     */
    private String IsRecFeedback;
    private String Status;
    private String Situation5Text;
    private String Name;
    private String CustomerId;
    private String Situation4Text;
    private String IsRecPass;
    private String ProjectName;
    private String DecorationApplicationId;
    private String RegTime;
    private String Refund;
    private String Situation3Text;
    private String Id;
    private String HouseId;
    private String Situation5;
    /**
     * Display text for Status, stored on its own; setStatus does not refresh it.
     */
    private String StatusText;
    private String IsRecPatrol;
    /**
     * Unlike its neighbours this field name starts in lower case, while its accessors
     * getProveStatus and setProveStatus follow the same pattern as the rest.
     */
    private String proveStatus;
    private String Situation1Text;
    private String Type;
    private String RegisterName;
    private String Situation6Text;
    private String Contact;
    private String Situation4;
    private String ProjectId;
    private String PlanDate;
    private String Situation6;
    private String DecorationName;
    private String Situation3;
    private String BuildingId;
    private String Situation2;
    private String BuildingName;
    private String HouseNum;

    /**
     * Starts as null, so readers must handle both null and an empty list before iterating.
     */
    private List<DecorationDetailApprovalObject> CheckApprovals;

    /**
     * Reads a field declared a few lines below; Java lets members be used before their declaration
     * in the class body, so that order has no effect.
     */
    public String getDecorationApplicationName() {
        return DecorationApplicationName;
    }

    public void setDecorationApplicationName(String decorationApplicationName) {
        DecorationApplicationName = decorationApplicationName;
    }

    /**
     * Kept apart from DecorationApplicationId; nothing in this class derives the name from the id
     * or the reverse.
     */
    private String DecorationApplicationName;

    public String getDecorationApplicationId() {
        return DecorationApplicationId;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without needing this.
     */
    public void setDecorationApplicationId(String decorationApplicationId) {
        DecorationApplicationId = decorationApplicationId;
    }

    public String getSituation5Text() {
        return Situation5Text;
    }

    /**
     * Here the parameter has exactly the field's name and hides it, so the this prefix is
     * required; without it the parameter would be assigned to itself and the field would keep its
     * old value.
     */
    public void setSituation5Text(String Situation5Text) {
        this.Situation5Text = Situation5Text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String RegTime) {
        this.RegTime = RegTime;
    }

    public String getRegisterID() {
        return RegisterID;
    }

    public void setRegisterID(String RegisterID) {
        this.RegisterID = RegisterID;
    }

    public String getIsRecPass() {
        return IsRecPass;
    }

    public void setIsRecPass(String IsRecPass) {
        this.IsRecPass = IsRecPass;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getOtherText() {
        return OtherText;
    }

    public void setOtherText(String OtherText) {
        this.OtherText = OtherText;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getHouseId() {
        return HouseId;
    }

    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }

    public String getSituation1() {
        return Situation1;
    }

    public void setSituation1(String Situation1) {
        this.Situation1 = Situation1;
    }

    public String getIsPledgeRefund() {
        return IsPledgeRefund;
    }

    public void setIsPledgeRefund(String IsPledgeRefund) {
        this.IsPledgeRefund = IsPledgeRefund;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getSituation5() {
        return Situation5;
    }

    public void setSituation5(String Situation5) {
        this.Situation5 = Situation5;
    }

    public String getSituation4() {
        return Situation4;
    }

    public void setSituation4(String Situation4) {
        this.Situation4 = Situation4;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getSituation3() {
        return Situation3;
    }

    public void setSituation3(String Situation3) {
        this.Situation3 = Situation3;
    }

    public String getSituation2() {
        return Situation2;
    }

    public void setSituation2(String Situation2) {
        this.Situation2 = Situation2;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String Other) {
        this.Other = Other;
    }

    public String getSituation3Text() {
        return Situation3Text;
    }

    public void setSituation3Text(String Situation3Text) {
        this.Situation3Text = Situation3Text;
    }

    public String getSituation6() {
        return Situation6;
    }

    public void setSituation6(String Situation6) {
        this.Situation6 = Situation6;
    }

    public String getSituation4Text() {
        return Situation4Text;
    }

    public void setSituation4Text(String Situation4Text) {
        this.Situation4Text = Situation4Text;
    }

    public String getDecorationName() {
        return DecorationName;
    }

    public void setDecorationName(String DecorationName) {
        this.DecorationName = DecorationName;
    }

    public String getPredate() {
        return Predate;
    }

    public void setPredate(String Predate) {
        this.Predate = Predate;
    }

    public String getRegisterName() {
        return RegisterName;
    }

    public void setRegisterName(String RegisterName) {
        this.RegisterName = RegisterName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSituation1Text() {
        return Situation1Text;
    }

    public void setSituation1Text(String Situation1Text) {
        this.Situation1Text = Situation1Text;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public String getSituation2Text() {
        return Situation2Text;
    }

    public void setSituation2Text(String Situation2Text) {
        this.Situation2Text = Situation2Text;
    }

    public String getRefund() {
        return Refund;
    }

    public void setRefund(String Refund) {
        this.Refund = Refund;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIsRecFeedback() {
        return IsRecFeedback;
    }

    public void setIsRecFeedback(String IsRecFeedback) {
        this.IsRecFeedback = IsRecFeedback;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getIsRecPatrol() {
        return IsRecPatrol;
    }

    public void setIsRecPatrol(String IsRecPatrol) {
        this.IsRecPatrol = IsRecPatrol;
    }

    public String getSituation6Text() {
        return Situation6Text;
    }

    public void setSituation6Text(String Situation6Text) {
        this.Situation6Text = Situation6Text;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents.
     */
    public List<DecorationDetailApprovalObject> getCheckApprovals() {
        return CheckApprovals;
    }

    /**
     * Stores the caller's list without copying it; later changes the caller makes to that list
     * show up here, and passing null clears the field.
     */
    public void setCheckApprovals(List<DecorationDetailApprovalObject> checkApprovals) {
        CheckApprovals = checkApprovals;
    }

    public String getProveStatus() {
        return proveStatus;
    }

    public void setProveStatus(String proveStatus) {
        this.proveStatus = proveStatus;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }
}
