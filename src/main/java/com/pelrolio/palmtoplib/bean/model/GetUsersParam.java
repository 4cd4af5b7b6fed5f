/*
 * Request for users in a major category and owner unit, alongside requestInfo, with plain getters
 * and setters only. No accessor carries a JSONField name, so keys come from getter names, giving
 * requestInfo, majorCategoryId and ownerUnitID as in the doc comment sample.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * description: get users 入参
 */

public class GetUsersParam {


    /**
     * requestInfo : {"tokenId":"******","userId":"****","token":"******","fromId":"******"}
     * majorCategoryId : ******
     * ownerUnitID : ******
     */

    private UserIdObject requestInfo;
    private String majorCategoryId;
    private String ownerUnitID;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getMajorCategoryId() {
        return majorCategoryId;
    }

    public void setMajorCategoryId(String majorCategoryId) {
        this.majorCategoryId = majorCategoryId;
    }

    public String getOwnerUnitID() {
        return ownerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        this.ownerUnitID = ownerUnitID;
    }
}
