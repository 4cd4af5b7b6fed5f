/*
 * Holds one supplier manager's user record: Username, Password, Nickname, Sex, phone numbers,
 * owner unit, enable and verification status, a super-admin marker, IDs and text fields such as
 * Coverages, Remax and Praise. Every value is a String and each accessor pair reads or replaces
 * one field with no checks. The fields have package access, so classes in this package can bypass
 * the accessors and touch them directly.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null.
 */
public class SupplierManagerObject {
    String Username;
    String Coverages;
    String OwnerUnitID;

    String Title;
    String Remax;
    String Password;
    String Nickname;
    String Sex;
    String Tel;

    String CellPhone;
    /**
     * Status and flag values are kept as strings, not booleans; nothing here converts them, so
     * callers decide which text means enabled, verified or super admin, and must handle null.
     */
    String EnableStatus;
    String Phoneverify;
    String IsSuperAdmin;
    /**
     * ID and MDMId are separate fields with separate accessors; nothing here links one to the
     * other.
     */
    String ID;
    String MDMId;
    String Praise;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getCoverages() {
        return Coverages;
    }

    public void setCoverages(String coverages) {
        Coverages = coverages;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPraise() {
        return Praise;
    }

    public void setPraise(String praise) {
        Praise = praise;
    }

    public String getRemax() {
        return Remax;
    }

    public void setRemax(String remax) {
        Remax = remax;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getEnableStatus() {
        return EnableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        EnableStatus = enableStatus;
    }

    public String getPhoneverify() {
        return Phoneverify;
    }

    public void setPhoneverify(String phoneverify) {
        Phoneverify = phoneverify;
    }

    public String getIsSuperAdmin() {
        return IsSuperAdmin;
    }

    public void setIsSuperAdmin(String isSuperAdmin) {
        IsSuperAdmin = isSuperAdmin;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMDMId() {
        return MDMId;
    }

    public void setMDMId(String MDMId) {
        this.MDMId = MDMId;
    }
}
