/*
 * Holds one complaint follow-up entry as four plain strings. Each has a getter and a setter that
 * assigns without checks, so null or empty values pass through unchanged.
 */
package com.pelrolio.palmtoplib.bean.model;

// 整个类为跟进记录
public class ComplaintFollowRecord {
    /**
     * The fields have package access, so classes in this package can read or write them without
     * going through the accessors.
     */
    String CreatedName;// 创建人
    String CreatedTime;// 创建时间
    String Describe;// 描述
    String Num;// 跟进记录编号

    public String getCreatedName() {
        return CreatedName;
    }

    public void setCreatedName(String createdName) {
        CreatedName = createdName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }
}
