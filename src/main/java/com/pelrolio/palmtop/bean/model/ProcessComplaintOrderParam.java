/*
 * Request body for processing a complaint order. Callers fill it, and fastjson writes it under the
 * keys pinned by @JSONField. The fields are package-private, so classes in the same package can
 * also set them directly, bypassing the setters. AttachIds is the only list field. IsSave is a
 * primitive boolean, so it is false unless set.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ProcessComplaintOrderParam {
    String Id;
    String ProcessTime;
    String Processor;
    String SlnContent;
    String Problem;
    String MainType;
    String Feedback;
    String HandleComment;
    String Special;
    /**
     * The setter keeps the caller's list and the getter returns that same list. Later edits to it
     * therefore appear in the serialized output, and a null list stays null.
     */
    ArrayList<String> AttachIds;
    String SubType;
    /**
     * Every text field, including ProcessTime, is a plain String, so its format is left to the
     * caller.
     */
    boolean IsSave;

    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    @JSONField(name = "Feedback")
    public String getFeedback() {
        return Feedback;
    }

    @JSONField(name = "Feedback")
    public void setFeedback(String feedback) {
        Feedback = feedback;
    }

    @JSONField(name = "HandleComment")
    public String getHandleComment() {
        return HandleComment;
    }

    @JSONField(name = "HandleComment")
    public void setHandleComment(String handleComment) {
        HandleComment = handleComment;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(String id) {
        Id = id;
    }

    @JSONField(name = "MainType")
    public String getMainType() {
        return MainType;
    }

    @JSONField(name = "MainType")
    public void setMainType(String mainType) {
        MainType = mainType;
    }

    @JSONField(name = "Problem")
    public String getProblem() {
        return Problem;
    }

    @JSONField(name = "Problem")
    public void setProblem(String problem) {
        Problem = problem;
    }

    @JSONField(name = "ProcessTime")
    public String getProcessTime() {
        return ProcessTime;
    }

    @JSONField(name = "ProcessTime")
    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }

    @JSONField(name = "Processor")
    public String getProcessor() {
        return Processor;
    }

    @JSONField(name = "Processor")
    public void setProcessor(String processor) {
        Processor = processor;
    }

    @JSONField(name = "SlnContent")
    public String getSlnContent() {
        return SlnContent;
    }

    @JSONField(name = "SlnContent")
    public void setSlnContent(String slnContent) {
        SlnContent = slnContent;
    }

    @JSONField(name = "Special")
    public String getSpecial() {
        return Special;
    }

    @JSONField(name = "Special")
    public void setSpecial(String special) {
        Special = special;
    }

    @JSONField(name = "SubType")
    public String getSubType() {
        return SubType;
    }

    @JSONField(name = "SubType")
    public void setSubType(String subType) {
        SubType = subType;
    }

    /**
     * Bean naming would turn isSave/setSave into the property "save". The annotation pins the key
     * to "IsSave" on both write and read.
     */
    @JSONField(name = "IsSave")
    public boolean isSave() {
        return IsSave;
    }

    @JSONField(name = "IsSave")
    public void setSave(boolean save) {
        IsSave = save;
    }
}
