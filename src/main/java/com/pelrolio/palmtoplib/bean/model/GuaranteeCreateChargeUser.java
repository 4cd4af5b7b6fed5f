/*
 * Holds one responsible person's contact details as seven strings with plain getters and setters;
 * the fields are declared after the methods, which Java allows.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * description: 负责人
 */
public class GuaranteeCreateChargeUser {


    /**
     * Builds a debug string with every field in quotes; a null field prints as the text null, e.g.
     * with only Nickname set to A the output begins GuaranteeCreateChargeUser{Nickname='A',
     * Tel='null'.
     */
    @Override
    public String toString() {
        return "GuaranteeCreateChargeUser{" +
                "Nickname='" + Nickname + '\'' +
                ", Tel='" + Tel + '\'' +
                ", Email='" + Email + '\'' +
                ", Sex='" + Sex + '\'' +
                ", ID='" + ID + '\'' +
                ", Username='" + Username + '\'' +
                ", CellPhone='" + CellPhone + '\'' +
                '}';
    }

    private String Nickname;

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String CellPhone) {
        this.CellPhone = CellPhone;
    }

    /**
     * There are no JSON annotations, so if fastjson serialises this class the keys come from the
     * getter names, e.g. getTel gives tel.
     */
    private String Tel;
    private String Email;
    private String Sex;
    private String ID;
    private String Username;
    private String CellPhone;

}
