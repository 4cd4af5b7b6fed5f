/*
 * Carries one order-distribution request: attachments, object id, image list, position, question
 * text, subject and executor id. Each property except imgList has @JSONField on both getter and
 * setter, fixing its JSON key to the capitalised field name. The class is Serializable, so
 * instances can also travel through Java serialization.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 工单分发实体类
 */
public class PlanDistributeOrder implements Serializable {
    
    /**
     * Fixes the serialized form's version; changing it makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1653163504435240945L;
    /**
     * These fields are public as well as exposed through accessors, so code can bypass the setters
     * and write them directly.
     */
    public ArrayList<AttachFile> AttachFiles;
    public String ObjectID;
    public ArrayList<String> imgList;
    public String Position;
    public String QuestionDesc;
    public String Subject;
    public String ExecutorID;
    
    /**
     * 附件
     */
    @JSONField(name="AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return this.AttachFiles;
    }
    
    
    @JSONField(name="AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> AttachFiles) {
        this.AttachFiles = AttachFiles;
    }
    
    
    /**
     * 对象ID
     */
    @JSONField(name="ObjectID")
    public String getObjectID() {
        return this.ObjectID;
    }
    
    
    @JSONField(name="ObjectID")
    public void setObjectID(String ObjectID) {
        this.ObjectID = ObjectID;
    }
    
    
    public ArrayList<String> getImgList() {
        return this.imgList;
    }
    
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
    
    /**
     * 位置
     */
    @JSONField(name="Position")
    public String getPosition() {
        return this.Position;
    }
    
    
    @JSONField(name="Position")
    public void setPosition(String Position) {
        this.Position = Position;
    }
    
    
    /**
     * 内容
     */
    @JSONField(name="QuestionDesc")
    public String getQuestionDesc() {
        return this.QuestionDesc;
    }
    
    
    @JSONField(name="QuestionDesc")
    public void setQuestionDesc(String QuestionDesc) {
        this.QuestionDesc = QuestionDesc;
    }
    
    
    /**
     * 标题
     */
    @JSONField(name="Subject")
    public String getSubject() {
        return this.Subject;
    }
    
    
    @JSONField(name="Subject")
    public void setSubject(String Subject) {
        this.Subject = Subject;
    }
    
    /**
     * 执行人
     */
    @JSONField(name="ExecutorID")
    public String getExecutorID() {
        return this.ExecutorID;
    }
    
    
    @JSONField(name="ExecutorID")
    public void setExecutorID(String ExecutorID) {
        this.ExecutorID = ExecutorID;
    }
    
}
