/*
 * Holds one preview entry as seven strings: category, content, plan name and time, type, guide
 * name and a count. Each getter returns what its setter last stored, or null. The fields are
 * declared after the accessors, which Java allows.
 */
package com.pelrolio.palmtoplib.bean.model;

public class WorkPreviewListObject {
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

    /**
     * Count is returned as text, so code that adds or compares counts must parse it and handle
     * null or non-numeric values itself.
     */
    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    private String CategoryName;
    private String Content;
    private String PlanName;
    private String PlanTime;
    private String TypeName;
    private String WorkGuidName;
    private String Count;
}
