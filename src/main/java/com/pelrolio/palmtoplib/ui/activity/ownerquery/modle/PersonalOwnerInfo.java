/*
 * Holds one owner record for the owner query screens as plain Serializable beans: a flat set of
 * String fields about the owner, plus four lists of nested beans for phone numbers, family
 * members, cars and linked houses. Every field is written and read only through its own setter and
 * getter, with no conversion or checks. Anything never set stays null, and the one boolean,
 * Isdefault, stays false. The enterprise owner view holder reads the company fields and the
 * display-text fields, scans the phone list for the default mobile number, and hands the house and
 * car lists to its two tables. Because every class here is Serializable, a whole record with its
 * nested lists can be serialized as one object.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to
 * deserialize.
 */
public class PersonalOwnerInfo implements Serializable {

    /**
     * Services, StaffNumber, industry, managers and foundedTime describe an enterprise owner. The
     * enterprise view holder puts each one unchanged into its own text row, so they are kept as
     * free text rather than as numbers or dates.
     */
    private String Services;                   // 服务构成
    private String StaffNumber;                // 员工数量
    private String industry;                   // 行业
    private String managers;                   // 关键决策者
    private String foundedTime;                // 成立日期
    /**
     * Several facts come in pairs: a raw value such as gender, country, nationality,
     * maritalStatus, credentialsType or ownerType, and a matching ...Text field for display. The
     * two are set separately, and nothing in this class keeps them in step.
     */
    private String gender;                     // 性别
    private String countryText;                // 国籍文本值
    private String nationalityText;            // 民族文本值
    private String birthdate;                  // 出生日期
    private String genderText;                 // 性别文本值
    private String hometownText;               // 籍贯
    private String maritalStatusText;          // 婚姻状况
    private String credentialsTypeText;        // 证件类型文本值
    /**
     * Fixed-line number, shown in the 固定电话 row. Mobile numbers are held in PhoneNumbers instead.
     */
    private String telephone;                  // 电话
    private String ownerTypeText;              // 业主类型文本值
    private String houseNum;                   // 房号
    /**
     * Spelled with a capital N. For an enterprise owner, the view holder shows this value as the
     * company name (公司名称).
     */
    private String Name;                       // 名称
    private String ownerId;                    // 业主ID
    /**
     * The view holder shows projectName in its 社区 row and never shows projectId.
     */
    private String projectId;                  // 项目ID
    private String projectName;                // 项目名称
    private String nationality;                // 民族
    private String maritalStatus;              // 婚姻状况
    private String hukouLocation;              // 户口籍贯
    private String country;                    // 国籍
    private String credentialsType;            // 证件类型
    private String credentialsNo;              // 证件号
    private String ownerType;                  // 业主类型
    /**
     * Null until set. The enterprise view holder checks this list for null before looping over it,
     * and shows the entry whose Isdefault is true as the mobile number.
     */
    private ArrayList<PhoneNumbersBean> PhoneNumbers;
    private ArrayList<FamilyInfoBean> familyInfo;


    /**
     * The view holder passes these two lists to the car and house table adapters unchanged, with
     * no null check of its own.
     */
    private ArrayList<CarInfoBean> CarInfo;
    private ArrayList<OwnerHouseInfosBean> OwnerHouseInfos;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String services) {
        Services = services;
    }

    public String getStaffNumber() {
        return StaffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        StaffNumber = staffNumber;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryText() {
        return countryText;
    }

    public void setCountryText(String countryText) {
        this.countryText = countryText;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getCredentialsTypeText() {
        return credentialsTypeText;
    }

    public void setCredentialsTypeText(String credentialsTypeText) {
        this.credentialsTypeText = credentialsTypeText;
    }

    public String getFoundedTime() {
        return foundedTime;
    }

    public void setFoundedTime(String foundedTime) {
        this.foundedTime = foundedTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
    }

    public String getHometownText() {
        return hometownText;
    }

    public void setHometownText(String hometownText) {
        this.hometownText = hometownText;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getHukouLocation() {
        return hukouLocation;
    }

    public void setHukouLocation(String hukouLocation) {
        this.hukouLocation = hukouLocation;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMaritalStatusText() {
        return maritalStatusText;
    }

    public void setMaritalStatusText(String maritalStatusText) {
        this.maritalStatusText = maritalStatusText;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalityText() {
        return nationalityText;
    }

    public void setNationalityText(String nationalityText) {
        this.nationalityText = nationalityText;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerTypeText() {
        return ownerTypeText;
    }

    public void setOwnerTypeText(String ownerTypeText) {
        this.ownerTypeText = ownerTypeText;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this record.
     */
    public ArrayList<CarInfoBean> getCarInfo() {
        return CarInfo;
    }

    /**
     * Stores the caller's list reference, so later changes to that list change this record too.
     */
    public void setCarInfo(ArrayList<CarInfoBean> carInfo) {
        CarInfo = carInfo;
    }

    public ArrayList<OwnerHouseInfosBean> getOwnerHouseInfos() {
        return OwnerHouseInfos;
    }

    public void setOwnerHouseInfos(ArrayList<OwnerHouseInfosBean> ownerHouseInfos) {
        OwnerHouseInfos = ownerHouseInfos;
    }

    public ArrayList<PhoneNumbersBean> getPhoneNumbers() {
        return PhoneNumbers;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumbersBean> phoneNumbers) {
        PhoneNumbers = phoneNumbers;
    }

    public ArrayList<FamilyInfoBean> getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(ArrayList<FamilyInfoBean> familyInfo) {
        this.familyInfo = familyInfo;
    }

    /**
     * One phone entry of an owner. Ownerid ties the entry back to its owner, and Phonetype with
     * PhonetypeText follows the same raw-plus-display pairing as the outer class.
     */
    public static class PhoneNumbersBean implements Serializable {

        private String Phonetype;
        private String Phone;
        /**
         * This is a primitive boolean, so an entry whose flag was never set counts as not default,
         * and the view holder skips it when choosing the mobile number.
         */
        private boolean Isdefault;
        private String ID;
        private String Ownerid;
        private String PhonetypeText;

        public String getPhonetype() {
            return Phonetype;
        }

        public void setPhonetype(String phonetype) {
            Phonetype = phonetype;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getOwnerid() {
            return Ownerid;
        }

        public void setOwnerid(String ownerid) {
            Ownerid = ownerid;
        }

        public String getPhonetypeText() {
            return PhonetypeText;
        }

        public void setPhonetypeText(String phonetypeText) {
            PhonetypeText = phonetypeText;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * The getter is named getIsdefault, not isIsdefault. The view holder calls it by this
         * name, so renaming it breaks that caller.
         */
        public boolean getIsdefault() {
            return Isdefault;
        }

        public void setIsdefault(boolean isdefault) {
            Isdefault = isdefault;
        }
    }

    /**
     * One row of the linked-house table: house name, living-status text and three time values. The
     * times are kept as plain strings, so their format is whatever the data supplied and no dates
     * are parsed here.
     */
    public static class OwnerHouseInfosBean implements Serializable {

        private String IslivingText;
        private String HouseName;
        private String Outtime;
        private String Intime;
        private String Liveintime;

        public String getHouseName() {
            return HouseName;
        }

        public void setHouseName(String houseName) {
            HouseName = houseName;
        }

        public String getOuttime() {
            return Outtime;
        }

        public void setOuttime(String outtime) {
            Outtime = outtime;
        }

        public String getIslivingText() {
            return IslivingText;
        }

        public void setIslivingText(String islivingText) {
            IslivingText = islivingText;
        }

        public String getIntime() {
            return Intime;
        }

        public void setIntime(String intime) {
            Intime = intime;
        }

        public String getLiveintime() {
            return Liveintime;
        }

        public void setLiveintime(String liveintime) {
            Liveintime = liveintime;
        }
    }

    /**
     * One row of the car table, held as three strings. The view holder's car table header has
     * three matching columns: 车主, 车牌号 and 行驶证编号.
     */
    public static class CarInfoBean implements Serializable {

        private String OwnerName;
        private String CarNumber;
        private String DrivingNumber;

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String carNumber) {
            CarNumber = carNumber;
        }

        public String getDrivingNumber() {
            return DrivingNumber;
        }

        public void setDrivingNumber(String drivingNumber) {
            DrivingNumber = drivingNumber;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }
    }

    /**
     * One family member: name, gender, phone, credential number with the display text of its type,
     * and Withfamilyheadership as a string. Unlike the outer class, it holds only the display text
     * of the credential type and no raw code.
     */
    public static class FamilyInfoBean implements Serializable {

        private String CredentialsNo;
        private String Withfamilyheadership;
        private String Gender;
        private String Name;
        private String Phone;
        private String CredentialsTypeText;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCredentialsNo() {
            return CredentialsNo;
        }

        public void setCredentialsNo(String credentialsNo) {
            CredentialsNo = credentialsNo;
        }

        public String getCredentialsTypeText() {
            return CredentialsTypeText;
        }

        public void setCredentialsTypeText(String credentialsTypeText) {
            CredentialsTypeText = credentialsTypeText;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getWithfamilyheadership() {
            return Withfamilyheadership;
        }

        public void setWithfamilyheadership(String withfamilyheadership) {
            Withfamilyheadership = withfamilyheadership;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }
    }
}
