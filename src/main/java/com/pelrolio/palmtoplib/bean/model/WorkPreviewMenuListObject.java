/*
 * Carries a category ID, its name and a count as three strings, each with a getter and a setter.
 * Count is text, so any arithmetic on it must parse it first.
 */
package com.pelrolio.palmtoplib.bean.model;

public class WorkPreviewMenuListObject {
    private String CategoryID;
    private String CategoryName;

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    private String Count;
}
