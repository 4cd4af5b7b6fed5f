/*
 * Pairs a major-category id with a name, both Strings with plain accessors. Unlike HttpObject, it
 * is not Serializable.
 */
package com.pelrolio.palmtop.bean.model;

public class IdCategoryObject {
    private String IDMajorCategory;
    private String Name;

    public String getIDMajorCategory() {
        return IDMajorCategory;
    }

    public void setIDMajorCategory(String IDMajorCategory) {
        this.IDMajorCategory = IDMajorCategory;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
