/*
 * Holds the fields sent to create a note: contact, content, creating user, note identifier, owner,
 * property, status, user, and a list of photo entries. Every property, the photo list included,
 * has @JSONField on both its getter and its setter, so fastjson uses the capitalised field names
 * as keys in both directions.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class NoteCreateParam {
    private String Contact;
    private String Content;
    private String Created_User;
    private String NotepadID;
    private String OwnerID;
    private String PropertyID;
    private String Status;
    private String UserId;
    /**
     * Photo entries are plain Strings. setPhotoList stores the caller's list itself, so later
     * changes by the caller show up in getPhotoList and in what gets serialized.
     */
    private ArrayList<String> PhotoList;

    @JSONField(name = "Contact")
    public String getContact() {
        return Contact;
    }

    @JSONField(name = "Contact")
    public void setContact(String value) {
        this.Contact = value;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String value) {
        this.Content = value;
    }

    /**
     * The annotation fixes the key as "Created_User". Without it, fastjson would derive the name
     * from getCreated_User with a lower-case first letter.
     */
    @JSONField(name = "Created_User")
    public String getCreated_User() {
        return Created_User;
    }

    @JSONField(name = "Created_User")
    public void setCreated_User(String value) {
        this.Created_User = value;
    }

    @JSONField(name = "NotepadID")
    public String getNotepadID() {
        return NotepadID;
    }

    @JSONField(name = "NotepadID")
    public void setNotepadID(String value) {
        this.NotepadID = value;
    }

    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String value) {
        this.OwnerID = value;
    }

    @JSONField(name = "PhotoList")
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    @JSONField(name = "PhotoList")
    public void setPhotoList(ArrayList<String> photoList) {
        this.PhotoList = photoList;
    }

    @JSONField(name = "PropertyID")
    public String getPropertyID() {
        return PropertyID;
    }

    @JSONField(name = "PropertyID")
    public void setPropertyID(String value) {
        this.PropertyID = value;
    }

    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(String value) {
        this.Status = value;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String value) {
        this.UserId = value;
    }
}
