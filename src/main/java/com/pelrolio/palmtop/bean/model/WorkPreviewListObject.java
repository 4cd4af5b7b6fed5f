/*
 * Plain holder for one entry in the work preview list: category, content, plan name and time, type
 * name, WorkGuidName and a count. Each is a String with plain get and set methods and no checks.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 工作 预览 页面 预览表 (预览 集合) 对象
 */

public class WorkPreviewListObject {

    private String CategoryName;

    private String Content;

    private String PlanName;

    /**
     * PlanTime is text with no format enforced here, so sorting or comparing it needs parsing or a
     * format shared by every writer.
     */
    private String PlanTime;

    private String TypeName;

    private String WorkGuidName;

    /**
     * Count is a String, so it needs parsing before any arithmetic, and an empty or null value
     * fails to parse.
     */
    private String Count;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getPlanTime() {
        return PlanTime;
    }

    public void setPlanTime(String planTime) {
        PlanTime = planTime;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getWorkGuidName() {
        return WorkGuidName;
    }

    public void setWorkGuidName(String workGuidName) {
        WorkGuidName = workGuidName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

}
