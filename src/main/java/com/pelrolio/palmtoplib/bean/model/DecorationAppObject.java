/*
 * Carries the identifying and contact details of one decoration application (id, customer id, name
 * and phone, house id and number, and project names) as eight String properties with pass-through
 * getters and setters. It has only the implicit constructor, performs no checks, and leaves each
 * field null until its setter is called.
 */
package com.pelrolio.palmtoplib.bean.model;

public class DecorationAppObject {
    private String Id;
    private String CustomerId;
    private String CustomerName;
    private String DecorationProjectName;
    private String CustomerPhone;
    private String HouseId;
    private String HouseNum;
    private String ProjectName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getDecorationProjectName() {
        return DecorationProjectName;
    }

    public void setDecorationProjectName(String DecorationProjectName) {
        this.DecorationProjectName = DecorationProjectName;
    }

    /**
     * CustomerPhone is held as a String, so leading zeros or separators survive as given and no
     * number format is checked.
     */
    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String CustomerPhone) {
        this.CustomerPhone = CustomerPhone;
    }

    public String getHouseId() {
        return HouseId;
    }

    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }
}
