/*
 * Carries everything about a unit owner in one object. It holds personal-style fields such as
 * name, gender and credentials, organisation fields such as industry, founding time and staff
 * number, and lists of cars, phone numbers and houses. Every scalar value is a String, and every
 * member is a field with a matching getter and setter that neither checks nor converts anything.
 * Several facts come as a code plus a display text, such as Gender and GenderText, stored
 * independently. The two nested classes describe a single car and a single house entry.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

import java.util.List;

/**
 * 单位业主对象（包括单位业主个人信息，房产、车辆等）
 */
public class EnterpriseOwnerInfo {
    /**
     * Birthdate, FoundedTime and the other time-like fields are plain strings. Nothing here parses
     * them, so an empty or malformed value passes through unchanged.
     */
    private String Birthdate;
    /**
     * Country and CountryText are independent fields, and setting one never updates the other, so
     * a caller that changes a code must also set its text. The same holds for CredentialsType,
     * Gender, Hometown, MaritalStatus, Nationality and OwnerType with their Text partners.
     */
    private String Country;
    private String CountryText;
    private String CredentialsNo;
    private String CredentialsType;
    private String CredentialsTypeText;
    private String FoundedTime;
    private String Gender;
    private String GenderText;
    private String Hometown;
    private String HometownText;
    private String HouseNum;
    private String HukouLocation;
    private String Industry;
    /**
     * Managers, Services and StaffNumber are held as single strings. No list or number type is
     * used, so whatever structure they carry lives inside the text.
     */
    private String Managers;
    private String MaritalStatus;
    private String MaritalStatusText;
    private String Name;
    private String Nationality;
    private String NationalityText;
    private String OwnerId;
    private String OwnerType;
    private String OwnerTypeText;
    private String ProjectId;
    private String ProjectName;
    private String Services;
    private String StaffNumber;
    /**
     * Telephone is a single string kept apart from the PhoneNumbers list; neither is derived from
     * the other.
     */
    private String Telephone;
    /**
     * Unlike the other fields, its name starts lower-case, while its accessors are still
     * getFamilyInfo and setFamilyInfo. Anything that matches by field name therefore sees
     * familyInfo, not FamilyInfo.
     */
    private String familyInfo;
    /**
     * The three lists start out null and stay null until their setters run, so a caller must check
     * before iterating. An empty list and a null list are different states.
     */
    private List<CarInfoBean> CarInfo;
    /**
     * Declared as List<?>, so elements can only be read as Object and the setter accepts a list of
     * any element type. The PersonalOwnerInfo used by IndividualFragment instead uses a typed
     * PhoneNumbersBean list.
     */
    private List<?> PhoneNumbers;
    private List<OwnerHouseInfosBean> OwnerHouseInfos;

    public String getBirthdate() {
        return Birthdate;
    }

    /**
     * As in every setter here, the parameter shadows the field, so this. is what makes the
     * assignment reach the field. Without it the value would be lost.
     */
    public void setBirthdate(String Birthdate) {
        this.Birthdate = Birthdate;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getCountryText() {
        return CountryText;
    }

    public void setCountryText(String CountryText) {
        this.CountryText = CountryText;
    }

    public String getCredentialsNo() {
        return CredentialsNo;
    }

    public void setCredentialsNo(String CredentialsNo) {
        this.CredentialsNo = CredentialsNo;
    }

    public String getCredentialsType() {
        return CredentialsType;
    }

    public void setCredentialsType(String CredentialsType) {
        this.CredentialsType = CredentialsType;
    }

    public String getCredentialsTypeText() {
        return CredentialsTypeText;
    }

    public void setCredentialsTypeText(String CredentialsTypeText) {
        this.CredentialsTypeText = CredentialsTypeText;
    }

    public String getFoundedTime() {
        return FoundedTime;
    }

    public void setFoundedTime(String FoundedTime) {
        this.FoundedTime = FoundedTime;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getGenderText() {
        return GenderText;
    }

    public void setGenderText(String GenderText) {
        this.GenderText = GenderText;
    }

    public String getHometown() {
        return Hometown;
    }

    public void setHometown(String Hometown) {
        this.Hometown = Hometown;
    }

    public String getHometownText() {
        return HometownText;
    }

    public void setHometownText(String HometownText) {
        this.HometownText = HometownText;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getHukouLocation() {
        return HukouLocation;
    }

    public void setHukouLocation(String HukouLocation) {
        this.HukouLocation = HukouLocation;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public String getManagers() {
        return Managers;
    }

    public void setManagers(String Managers) {
        this.Managers = Managers;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String MaritalStatus) {
        this.MaritalStatus = MaritalStatus;
    }

    public String getMaritalStatusText() {
        return MaritalStatusText;
    }

    public void setMaritalStatusText(String MaritalStatusText) {
        this.MaritalStatusText = MaritalStatusText;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String Nationality) {
        this.Nationality = Nationality;
    }

    public String getNationalityText() {
        return NationalityText;
    }

    public void setNationalityText(String NationalityText) {
        this.NationalityText = NationalityText;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(String OwnerType) {
        this.OwnerType = OwnerType;
    }

    public String getOwnerTypeText() {
        return OwnerTypeText;
    }

    public void setOwnerTypeText(String OwnerTypeText) {
        this.OwnerTypeText = OwnerTypeText;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String Services) {
        this.Services = Services;
    }

    public String getStaffNumber() {
        return StaffNumber;
    }

    public void setStaffNumber(String StaffNumber) {
        this.StaffNumber = StaffNumber;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(String familyInfo) {
        this.familyInfo = familyInfo;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing cars through the result
     * changes this object. The same is true of getPhoneNumbers and getOwnerHouseInfos.
     */
    public List<CarInfoBean> getCarInfo() {
        return CarInfo;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setCarInfo(List<CarInfoBean> CarInfo) {
        this.CarInfo = CarInfo;
    }

    public List<?> getPhoneNumbers() {
        return PhoneNumbers;
    }

    public void setPhoneNumbers(List<?> PhoneNumbers) {
        this.PhoneNumbers = PhoneNumbers;
    }

    public List<OwnerHouseInfosBean> getOwnerHouseInfos() {
        return OwnerHouseInfos;
    }

    public void setOwnerHouseInfos(List<OwnerHouseInfosBean> OwnerHouseInfos) {
        this.OwnerHouseInfos = OwnerHouseInfos;
    }

    /**
     * Describes one car belonging to the owner. As a static nested class it holds no reference to
     * the enclosing EnterpriseOwnerInfo, so its OwnerId is the only link back, and it is not
     * checked against the outer OwnerId.
     */
    public static class CarInfoBean {
        /**
         * Brand : string
         * CarColor : string
         * CarCondition : string
         * CarNumber : string
         * Comments : string
         * DrivingNumber : string
         * Id : string
         * OwnerId : string
         */

        private String Brand;
        private String CarColor;
        private String CarCondition;
        private String CarNumber;
        private String Comments;
        private String DrivingNumber;
        /**
         * Id and OwnerId are separate free strings; nothing here requires them to be non-empty or
         * distinct.
         */
        private String Id;
        private String OwnerId;

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getCarColor() {
            return CarColor;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public String getCarCondition() {
            return CarCondition;
        }

        public void setCarCondition(String CarCondition) {
            this.CarCondition = CarCondition;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
        }

        public String getComments() {
            return Comments;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
        }

        public String getDrivingNumber() {
            return DrivingNumber;
        }

        public void setDrivingNumber(String DrivingNumber) {
            this.DrivingNumber = DrivingNumber;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOwnerId() {
            return OwnerId;
        }

        public void setOwnerId(String OwnerId) {
            this.OwnerId = OwnerId;
        }
    }

    /**
     * Describes one entry in the owner's house list, with the same eleven String fields as the
     * top-level OwnerHouseInfos class. The two types are unrelated in code, so a value of one
     * cannot be used where the other is expected. A field added to one does not appear in the
     * other.
     */
    public static class OwnerHouseInfosBean {
        /**
         * BuildingId : string
         * BuildingName : string
         * HouseInfoId : string
         * HouseNum : string
         * ID : string
         * Intime : string
         * IslivingText : string
         * Liveintime : string
         * Outtime : string
         * ProjectId : string
         * ProjectName : string
         */

        private String BuildingId;
        private String BuildingName;
        private String HouseInfoId;
        private String HouseNum;
        /**
         * ID and HouseInfoId are two separate strings; nothing here links or compares them.
         */
        private String ID;
        /**
         * Intime, Liveintime and Outtime are unparsed strings, so ordering or validating them
         * falls to the caller.
         */
        private String Intime;
        private String IslivingText;
        private String Liveintime;
        private String Outtime;
        private String ProjectId;
        private String ProjectName;

        public String getBuildingId() {
            return BuildingId;
        }

        public void setBuildingId(String BuildingId) {
            this.BuildingId = BuildingId;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIntime() {
            return Intime;
        }

        public void setIntime(String Intime) {
            this.Intime = Intime;
        }

        public String getIslivingText() {
            return IslivingText;
        }

        public void setIslivingText(String IslivingText) {
            this.IslivingText = IslivingText;
        }

        public String getLiveintime() {
            return Liveintime;
        }

        public void setLiveintime(String Liveintime) {
            this.Liveintime = Liveintime;
        }

        public String getOuttime() {
            return Outtime;
        }

        public void setOuttime(String Outtime) {
            this.Outtime = Outtime;
        }

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        /**
         * Like every setter in both nested classes, this assigns through this. because the
         * parameter has the same name as the field.
         */
        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }
    }
}
