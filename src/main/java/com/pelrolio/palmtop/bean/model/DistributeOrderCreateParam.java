/*
 * Request body for creating a service order: related object, attached files, position, owner unit,
 * question description, subject and responsible person. Each getter and setter carries @JSONField
 * with the exact capitalised key, so fastjson reads and writes the same names in both directions.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DistributeOrderCreateParam {
    private String ObjectID; // 关于对象
    /**
     * AttachFiles is stored and returned as the same list reference, so changes made to the list
     * after setting it show up in this object too.
     */
    private ArrayList<AttachFile> AttachFiles;// 图片
    private String Position;// 详细物理地址，楼栋+楼层+楼号，默认提取所属单位所属楼栋+楼层+楼号
    private String OwnerUnitID;// 所属单位
    private String QuestionDesc;// 问题描述
    private String Subject;// 问题名
    private String PrincipalID;// 责任人

    /**
     * Without this annotation fastjson would derive the key from the getter name, turning
     * getObjectID into objectID; naming it here keeps the capital O used by the field.
     */
    @JSONField(name = "ObjectID")
    public String getObjectID() {
        return ObjectID;
    }

    @JSONField(name = "ObjectID")
    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    @JSONField(name = "AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    @JSONField(name = "Position")
    public String getPosition() {
        return Position;
    }

    @JSONField(name = "Position")
    public void setPosition(String position) {
        Position = position;
    }

    @JSONField(name = "OwnerUnitID")
    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    @JSONField(name = "OwnerUnitID")
    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    @JSONField(name = "QuestionDesc")
    public String getQuestionDesc() {
        return QuestionDesc;
    }

    @JSONField(name = "QuestionDesc")
    public void setQuestionDesc(String questionDesc) {
        QuestionDesc = questionDesc;
    }

    @JSONField(name = "Subject")
    public String getSubject() {
        return Subject;
    }

    @JSONField(name = "Subject")
    public void setSubject(String subject) {
        Subject = subject;
    }

    @JSONField(name = "PrincipalID")
    public String getPrincipalID() {
        return PrincipalID;
    }

    @JSONField(name = "PrincipalID")
    public void setPrincipalID(String principalID) {
        PrincipalID = principalID;
    }
}
