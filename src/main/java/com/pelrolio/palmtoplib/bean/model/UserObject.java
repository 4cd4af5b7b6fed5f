/*
 * Holds a user profile: names, birthday, sex, signature, phone number, avatar image URL, province,
 * city and community with their IDs, and a shopping cart count. Every value is a String stored in
 * a private field and exposed through a getter and setter that do no conversion or validation.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * Only the implicit no-argument constructor exists, so each field is null until set.
 */
public class UserObject {

    /**
     * Field names mix capitalised and lower-case forms, such as UserName beside nickname, while
     * the accessors all use camel case; code that maps fields by name sees these exact spellings.
     */
    private String Birthday;
    private String CityID;
    private String CityName;
    private String CommunityId;
    private String CommunityName;
    /**
     * Holds the image location as given; nothing here checks its form.
     */
    private String ImageUrl;
    private String ProvinceID;
    private String ProvinceName;
    private String RealName;
    /**
     * A count kept as text; callers must parse it and cope with null or non-numeric values.
     */
    private String ShoppingCartCount;
    private String UserName;
    private String nickname;
    /**
     * The phone number is kept as a string, so leading zeros or a plus sign survive unchanged.
     */
    private String phoneNum;
    private String sex;
    private String signature;

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String communityId) {
        this.CommunityId = communityId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String CommunityName) {
        this.CommunityName = CommunityName;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getShoppingCartCount() {
        return ShoppingCartCount;
    }

    public void setShoppingCartCount(String ShoppingCartCount) {
        this.ShoppingCartCount = ShoppingCartCount;
    }


    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
