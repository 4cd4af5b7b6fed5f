/*
 * Stores one inspection checklist item in Realm: its name, operation time, area, two identifiers
 * and a RealmList of its check contents. Realm persists those contents as linked
 * PmsCheckContentObject rows.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmList;
import io.realm.RealmObject;

// Realm 数据库返回--检修处理 [检修单 条目 实体类
public class CheckItemListObject extends RealmObject {

    private String Name;//	检修条目名称	Name	StringNO
    /**
     * A RealmList holds links to other Realm rows, so PmsCheckContentObject must itself be a Realm
     * model. On a managed object the list is live, and edits to it need a write transaction.
     */
    private RealmList<PmsCheckContentObject> PMSCheckContents;// 检修条目内容	PMSCheckContents	PMS_CheckContent
    private String NeedTime;// 操作时间	NeedTime	DatetimeNO
    private String ItemNo;//订单Id
    private String ID;//详情id
    private String Area;//区域


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public RealmList<PmsCheckContentObject> getPMSCheckContents() {
        return PMSCheckContents;
    }

    public void setPMSCheckContents(RealmList<PmsCheckContentObject> PMSCheckContents) {
        this.PMSCheckContents = PMSCheckContents;
    }

    public String getNeedTime() {
        return NeedTime;
    }

    public void setNeedTime(String needTime) {
        NeedTime = needTime;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
