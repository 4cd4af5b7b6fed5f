/*
 * Describes one work order handed out when a plan is distributed. It is carried as fastjson JSON,
 * using the @JSONField names on its accessors, and also through Java serialization. Every field is
 * public, so code can bypass the accessors, which only read or assign a field and never copy a
 * list.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划下发时的工单
 */

public class PlanDistributeOrder implements Serializable {
    /**
     * A fixed value lets Java-serialized instances stay readable after fields are added or
     * removed; changing it makes data serialized earlier fail to load.
     */
    private static final long serialVersionUID = -1653163504435240945L;

    public ArrayList<String> imgList;//图片信息
    public String ExecutorID;
    public String ObjectID;
    public String Position;
    public String QuestionDesc;//工作记录
    public String Subject;
    /**
     * Serializing an instance throws NotSerializableException if this list holds an element that
     * is not Serializable.
     */
    public ArrayList<AttachFile> AttachFiles;


    @JSONField(name="AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name="AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    @JSONField(name="ObjectID")
    public String getObjectID() {
        return ObjectID;
    }

    @JSONField(name="ObjectID")
    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }


    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }


    @JSONField(name="Position")
    public String getPosition() {
        return Position;
    }

    @JSONField(name="Position")
    public void setPosition(String position) {
        Position = position;
    }

    @JSONField(name="QuestionDesc")
    public String getQuestionDesc() {
        return QuestionDesc;
    }

    @JSONField(name="QuestionDesc")
    public void setQuestionDesc(String questionDesc) {
        QuestionDesc = questionDesc;
    }

    @JSONField(name="Subject")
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
}
