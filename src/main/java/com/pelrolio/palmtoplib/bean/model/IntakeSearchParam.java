/*
 * Bundles the filter and paging values for a search into one object for JSON serialisation with
 * fastjson. The five capitalised fields carry @JSONField names on both getter and setter, so their
 * keys keep the exact field spelling. The six lowercase fields use the library's default names
 * taken from their accessors. All values, including page number, page size and dates, are Strings.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class IntakeSearchParam {

    private String StatusId;
    private String UserId;
    private String ProjectID;
    private String BuildID;
    private String HouseId;

    private String endDate;
    private String orderNoOrTitle;
    private String requestPage;
    private String sequence;
    private String size;
    private String startDate;

    /**
     * Without the annotation the key would come from the getter name, decapitalised to userId; the
     * annotation pins it to UserId for both output and input.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderNoOrTitle() {
        return orderNoOrTitle;
    }

    public void setOrderNoOrTitle(String orderNoOrTitle) {
        this.orderNoOrTitle = orderNoOrTitle;
    }

    /**
     * The page number is held as text with no range check, so callers must set a usable value
     * before sending.
     */
    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JSONField(name = "StatusId")
    public String getStatusId() {
        return StatusId;
    }

    @JSONField(name = "StatusId")
    public void setStatusId(String StatusId) {
        this.StatusId = StatusId;
    }

    /**
     * Keeps the key as ProjectID, with both capitals, rather than the projectID that default
     * getter naming would give.
     */
    @JSONField(name = "ProjectID")
    public String getProjectID() {
        return ProjectID;
    }

    @JSONField(name = "ProjectID")
    public void setProjectID(String ProjectID) {
        this.ProjectID = ProjectID;
    }

    @JSONField(name = "BuildID")
    public String getBuildID() {
        return BuildID;
    }

    @JSONField(name = "BuildID")
    public void setBuildID(String BuildID) {
        this.BuildID = BuildID;
    }

    @JSONField(name = "HouseId")
    public String getHouseId() {
        return HouseId;
    }

    @JSONField(name = "HouseId")
    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }
}
