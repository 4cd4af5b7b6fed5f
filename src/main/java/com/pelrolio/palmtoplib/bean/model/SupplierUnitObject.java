/*
 * Holds one user entry for a supplier unit: user ID, nickname, sex and cell phone, all as strings.
 * Each getter returns and each setter replaces its private field with no validation, so a fresh
 * instance has every value null.
 */
package com.pelrolio.palmtoplib.bean.model;

public class SupplierUnitObject {

    private String CellPhone;
    private String Nickname;
    private String Sex;
    private String UserID;

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String CellPhone) {
        this.CellPhone = CellPhone;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
