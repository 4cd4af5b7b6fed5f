/*
 * Describes one check item with its number, name, needed time and an optional area, plus the list
 * of content entries checked under it. Accessors store and return values directly, and toString
 * joins every field, quoting the strings.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * Item
 */
public class SpecialityCheckDetailListItem {

    /**
     * Typed as Object, so any value may be stored; toString prints it through its own toString, or
     * as null.
     */
    private Object Area;
    private String ID;
    private int ItemNo;
    private String Name;
    /**
     * An int that defaults to 0, so an item that was never set reads as 0 rather than null.
     */
    private int NeedTime;
    private List<SpecialityCheckDetailListItemContents> PMSCheckContents;

    public Object getArea() {
        return Area;
    }

    public void setArea(Object Area) {
        this.Area = Area;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getItemNo() {
        return ItemNo;
    }

    public void setItemNo(int ItemNo) {
        this.ItemNo = ItemNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getNeedTime() {
        return NeedTime;
    }

    public void setNeedTime(int NeedTime) {
        this.NeedTime = NeedTime;
    }

    public List<SpecialityCheckDetailListItemContents> getPMSCheckContents() {
        return PMSCheckContents;
    }

    public void setPMSCheckContents(List<SpecialityCheckDetailListItemContents> PMSCheckContents) {
        this.PMSCheckContents = PMSCheckContents;
    }

    /**
     * PMSCheckContents is printed through the list's toString, which shows each entry through its
     * own toString.
     */
    @Override
    public String toString() {
        return "SpecialityCheckDetailListItem{" +
                "Area=" + Area +
                ", ID='" + ID + '\'' +
                ", ItemNo=" + ItemNo +
                ", Name='" + Name + '\'' +
                ", NeedTime=" + NeedTime +
                ", PMSCheckContents=" + PMSCheckContents +
                '}';
    }
}
