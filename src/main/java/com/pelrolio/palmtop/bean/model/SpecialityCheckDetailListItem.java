/*
 * Models one check item inside a speciality check detail: its ID, order number, name, needed time,
 * an untyped area value and the list of SpecialityCheckDetailListItemContents rows it contains.
 * toString prints every field and renders the contents list through that class's own toString.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.List;

public class SpecialityCheckDetailListItem {
    private String ID;//子项ID
    /**
     * ItemNo and NeedTime are ints, so when no value is set they read as 0, not null.
     */
    private int ItemNo;
    private String Name;//子项名称
    private int NeedTime;
    /**
     * Because Area is typed Object, whatever value the parser supplies is kept as is, and callers
     * must check its type before use.
     */
    private Object Area;
    private List<SpecialityCheckDetailListItemContents> PMSCheckContents;//检查内容列表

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
