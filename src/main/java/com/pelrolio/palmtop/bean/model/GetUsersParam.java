/*
 * Request parameters for fetching users by owner unit and major category, together with the caller
 * identity object.
 */
package com.pelrolio.palmtop.bean.model;

public class GetUsersParam {

    private String ownerUnitID;

    private String majorCategoryId;

    private UserIdObject requestInfo;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * No member here has a JSONField annotation, so fastjson derives every key from the getter
     * names: "ownerUnitID", "majorCategoryId" and "requestInfo".
     */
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
