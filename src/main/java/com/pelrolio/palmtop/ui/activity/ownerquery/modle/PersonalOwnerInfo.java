/*
 * Holds one owner's profile as plain strings plus four lists of nested records for cars, houses,
 * phone numbers and family members. Each field has one getter and one setter and there is no other
 * logic, so nothing checks or converts a value. Many attributes come in pairs of a code and a
 * display text, such as gender "W" beside genderText "女" in the sample below, and each half of a
 * pair is set on its own. The outer class and all four nested classes implement Serializable, so
 * the whole object graph, lists included, can go through Java serialization.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and bytes serialized before such a change no longer read back.
 */
public class PersonalOwnerInfo implements Serializable {

    /**
     * Services : ￥123930.62
     * birthdate : 1995-03-09
     * country :
     * countryText : 中国
     * credentialsType : IDCard
     * credentialsTypeText : 身份证
     * foundedTime : 2018-02-27 10:17:52
     * gender : W
     * genderText : 女
     * hometownText : 未选择
     * houseNum : 2
     * hukouLocation : 未选择
     * industry : 未选择
     * maritalStatus : 未选择
     * maritalStatusText : 未选择
     * nationality : 未选择
     * nationalityText : 未选择
     * ownerType : Owner
     * ownerTypeText : 业主
     * projectName : test02
     * OwnerHouseInfos : [{"HouseName":"2栋201","Intime":"2020-03-10","IslivingText":"住户","Liveintime":"0000-00-00","Outtime":"2020-03-10"},{"HouseName":"2栋20132","Intime":"2020-03-11","IslivingText":"住户","Liveintime":"0000-00-00","Outtime":"2020-03-10"}]
     */

    private String Name;
    /**
     * Kept as text; the sample value "￥123930.62" starts with a currency sign, so it cannot be
     * parsed as a number without stripping that first.
     */
    private String Services;
    private String StaffNumber;
    private String birthdate;
    private String country;
    private String countryText;
    /**
     * The credential number and its type code and type text are three independent fields, and
     * nothing here checks that the number fits the type.
     */
    private String credentialsNo;
    private String credentialsType;
    private String credentialsTypeText;
    private String foundedTime;
    /**
     * Holds the code, while genderText holds the display form; in the sample country is empty
     * while countryText is filled, which shows that either half of a pair can be present without
     * the other.
     */
    private String gender;
    private String genderText;
    private String hometownText;
    /**
     * A count held as a string; the sample's "2" matches the two entries in its OwnerHouseInfos,
     * but no code keeps this value and the list size in step.
     */
    private String houseNum;
    private String hukouLocation;
    private String industry;
    private String managers;
    private String maritalStatus;
    private String maritalStatusText;
    private String nationality;
    private String nationalityText;
    private String ownerId;
    private String ownerType;
    private String ownerTypeText;
    private String projectId;
    private String projectName;
    private String telephone;
    /**
     * All four lists stay null until their setter runs, so callers must check for null before
     * iterating.
     */
    private ArrayList<CarInfoBean> CarInfo;
    private ArrayList<OwnerHouseInfosBean> OwnerHouseInfos;
    private ArrayList<PhoneNumbersBean> PhoneNumbers;
    private ArrayList<FamilyInfoBean> familyInfo;

    /**
     * Field names keep the capitalisation of the keys in the sample comment, for example Name,
     * Services and OwnerHouseInfos begin with a capital while birthdate does not.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing cars through the result
     * changes this object.
     */
    public ArrayList<CarInfoBean> getCarInfo() {
        return CarInfo;
    }

    /**
     * Stores the given reference as is; null is accepted and later reads return null.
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
     * Must stay Serializable because the outer object holds these records in an ArrayList, and
     * serializing the outer object would otherwise fail with NotSerializableException.
     */
    public static class CarInfoBean implements Serializable {
        /**
         * DrivingNumber : 1111222211
         */
        private String CarNumber;
        private String DrivingNumber;
        private String OwnerName;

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
     * All dates are kept as "yyyy-MM-dd" strings as in the sample and are never parsed, so nothing
     * checks that Outtime falls after Intime.
     */
    public static class OwnerHouseInfosBean implements Serializable {
        /**
         * HouseName : 2栋201
         * Intime : 2020-03-10
         * IslivingText : 住户
         * Liveintime : 0000-00-00
         * Outtime : 2020-03-10
         */
        private String HouseName;
        private String Intime;
        private String IslivingText;
        private String Liveintime;
        private String Outtime;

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
     * One phone entry per record; the type code Phonetype and its text PhonetypeText follow the
     * same code and text pairing as the outer class.
     */
    public static class PhoneNumbersBean implements Serializable {
        /**
         * Isdefault : true
         * Phonetype : Owner
         * PhonetypeText : 业主
         */

        private String Phone;
        /**
         * Each phone carries its own owner id, separate from the outer ownerId, and no code checks
         * that the two match.
         */
        private String Ownerid;
        /**
         * A primitive boolean, so a record whose flag is never set reads as false; an absent flag
         * cannot be told apart from an explicit false.
         */
        private boolean Isdefault;
        private String Phonetype;
        private String PhonetypeText;
        private String ID;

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
         * Named getIsdefault rather than the usual isIsdefault form for a boolean, so tools that
         * look for is-prefixed boolean getters will not pair it with setIsdefault.
         */
        public boolean getIsdefault() {
            return Isdefault;
        }

        public void setIsdefault(boolean isdefault) {
            Isdefault = isdefault;
        }


    }

    /**
     * Family members are kept as plain strings, with only the type text of the credential and no
     * type code, unlike the outer class.
     */
    public static class FamilyInfoBean implements Serializable {

        /**
         * Withfamilyheadership : 10
         */

        private String Name;
        private String CredentialsNo;
        private String CredentialsTypeText;
        private String Phone;
        /**
         * Held as a string; the sample value "10" is stored as given and not interpreted anywhere
         * here.
         */
        private String Withfamilyheadership;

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

        /**
         * Declared after its accessors; field order has no effect in Java, and this field is
         * serialized along with the others.
         */
        private String Gender;

    }
}
