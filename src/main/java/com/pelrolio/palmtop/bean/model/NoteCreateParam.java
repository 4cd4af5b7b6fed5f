/*
 * Holds the fields for creating a note record, mapped to JSON keys by fastjson through @JSONField
 * on every getter and setter. Each key matches its field name exactly, including the underscore in
 * Created_User. Values are stored unchanged, and PhotoList is kept by reference.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class NoteCreateParam {
    private String Contact; //联系人姓名
    private String Content;//备忘内容
    /**
     * The underscore is part of the key; the annotation keeps it, and the accessors keep it in
     * their names.
     */
    private String Created_User;//备忘录创建人
    private String NotepadID;//备忘录id
    private String OwnerID;//业主id
    /**
     * Returned and stored without copying; entries are strings, and the list is null if never set.
     */
    private ArrayList<String> PhotoList;//图片id
    private String PropertyID;//楼盘id
    private String Status;//备忘状态
    /**
     * Separate from Created_User; the two are set independently and nothing copies one into the
     * other.
     */
    private String UserId;




    @JSONField(name = "Contact")
    public String getContact() {
        return Contact;
    }

    @JSONField(name = "Contact")
    public void setContact(String contact) {
        Contact = contact;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        Content = content;
    }

    @JSONField(name = "Created_User")
    public String getCreated_User() {
        return Created_User;
    }

    @JSONField(name = "Created_User")
    public void setCreated_User(String created_User) {
        Created_User = created_User;
    }

    @JSONField(name = "NotepadID")
    public String getNotepadID() {
        return NotepadID;
    }

    @JSONField(name = "NotepadID")
    public void setNotepadID(String notepadID) {
        NotepadID = notepadID;
    }

    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    /**
     * Getter and setter must carry the same key string, or a note written from this object will
     * not read back into PhotoList.
     */
    @JSONField(name = "PhotoList")
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    @JSONField(name = "PhotoList")
    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    @JSONField(name = "PropertyID")
    public String getPropertyID() {
        return PropertyID;
    }

    @JSONField(name = "PropertyID")
    public void setPropertyID(String propertyID) {
        PropertyID = propertyID;
    }

    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(String status) {
        Status = status;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }
}
