/*
 * Serializable holder for a service order being raised: related object, attachments, position,
 * question description, subject, executor and a list of image strings. The JSON-facing properties
 * use @JSONField with capitalised keys, while imgList has none and stays under fastjson's default
 * naming.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributeOrders implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialisation read back instances written before
     * compatible field changes; changing it makes previously serialised data fail to load.
     */
    private static final long serialVersionUID = -1653163504987240945L;

    /**
     * Fields are public as well as having accessors, so callers can write them directly and skip
     * the setters.
     */
    public String ObjectID; // 关于对象id
    public ArrayList<AttachFile> AttachFiles;// 图片
    public String Position;// 详细物理地址，楼栋+楼层+楼号，默认提取所属单位所属楼栋+楼层+楼号
    public String QuestionDesc; // 问题描述

    public String Subject; // 维修主题

    public String ExecutorID; // 服务人员id

    /**
     * imgList sits beside AttachFiles with no code linking them, so filling one leaves the other
     * unchanged.
     */
    public ArrayList<String> imgList;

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

    @JSONField(name = "ExecutorID")
    public String getExecutorID() {
        return ExecutorID;
    }

    @JSONField(name = "ExecutorID")
    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
