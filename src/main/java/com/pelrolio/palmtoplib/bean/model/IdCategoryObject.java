/*
 * Holds an ID string and a display name as a plain bean with no JSON annotations, so any JSON
 * binding relies on the library's default property naming.
 */
package com.pelrolio.palmtoplib.bean.model;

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
