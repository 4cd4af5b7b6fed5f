/*
 * Holds the display details of one maintenance job: the owning project, repair location, customer
 * name, phone, checker, construction unit, and the acceptance person with a contact number. It is
 * a plain bean of eight Strings with getters and setters and no validation. A toString lists every
 * field for logging or debugging.
 */
package com.pelrolio.palmtoplib.bean.model;

public class MaintenanceDetailObject {

    private String propertyProject; // 所属项目
    private String maintenanceAddress; // 维修地点
    private String propertyPeople; // 客户姓名
    private String propertyPhone; // 商家电
    private String checkPeople; // 检查人
    private String constructionUnit; // 施工单位
    private String acceptancePeople; // 验收人
    private String acceptancePeoplePhone; // 验收人联系方式


    public String getPropertyProject() {
        return propertyProject;
    }

    public void setPropertyProject(String propertyProject) {
        this.propertyProject = propertyProject;
    }

    public String getMaintenanceAddress() {
        return maintenanceAddress;
    }

    public void setMaintenanceAddress(String maintenanceAddress) {
        this.maintenanceAddress = maintenanceAddress;
    }

    public String getPropertyPeople() {
        return propertyPeople;
    }

    public void setPropertyPeople(String propertyPeople) {
        this.propertyPeople = propertyPeople;
    }

    public String getPropertyPhone() {
        return propertyPhone;
    }

    public void setPropertyPhone(String propertyPhone) {
        this.propertyPhone = propertyPhone;
    }

    public String getCheckPeople() {
        return checkPeople;
    }

    public void setCheckPeople(String checkPeople) {
        this.checkPeople = checkPeople;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getAcceptancePeople() {
        return acceptancePeople;
    }

    public void setAcceptancePeople(String acceptancePeople) {
        this.acceptancePeople = acceptancePeople;
    }

    public String getAcceptancePeoplePhone() {
        return acceptancePeoplePhone;
    }

    public void setAcceptancePeoplePhone(String acceptancePeoplePhone) {
        this.acceptancePeoplePhone = acceptancePeoplePhone;
    }

    /**
     * Builds the text by concatenating all eight fields in declaration order, each value wrapped
     * in single quotes after its name. A null field prints as the word null, so with
     * propertyProject unset and maintenanceAddress set to A1 the output starts
     * MaintenanceDetailObject{propertyProject='null', maintenanceAddress='A1'.
     */
    @Override
    public String toString() {
        return "MaintenanceDetailObject{" +
                "propertyProject='" + propertyProject + '\'' +
                ", maintenanceAddress='" + maintenanceAddress + '\'' +
                ", propertyPeople='" + propertyPeople + '\'' +
                ", propertyPhone='" + propertyPhone + '\'' +
                ", checkPeople='" + checkPeople + '\'' +
                ", constructionUnit='" + constructionUnit + '\'' +
                ", acceptancePeople='" + acceptancePeople + '\'' +
                ", acceptancePeoplePhone='" + acceptancePeoplePhone + '\'' +
                '}';
    }
}
