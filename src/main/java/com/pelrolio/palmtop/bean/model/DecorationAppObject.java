/*
 * Carries a short summary of one decoration application: its id, the customer's id, name and
 * phone, the house id and number, and two project names, each a String with a plain getter and
 * setter. Nothing is validated or derived, so null or empty values reach callers exactly as they
 * were set.
 */
package com.pelrolio.palmtop.bean.model;

public class DecorationAppObject {
    private String Id;
    private String CustomerId;
    private String CustomerName;
    /**
     * Separate from ProjectName; the class keeps both and never fills one from the other.
     */
    private String DecorationProjectName;
    private String CustomerPhone;
    private String HouseId;
    private String ProjectName;
    private String HouseNum;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getDecorationProjectName() {
        return DecorationProjectName;
    }

    public void setDecorationProjectName(String decorationProjectName) {
        DecorationProjectName = decorationProjectName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getHouseId() {
        return HouseId;
    }

    public void setHouseId(String houseId) {
        HouseId = houseId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
