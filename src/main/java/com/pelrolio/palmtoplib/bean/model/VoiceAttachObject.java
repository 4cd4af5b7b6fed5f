/*
 * Describes one attachment with four text properties: type, ID, file URL and name. The fields are
 * declared below their accessors, which Java allows, and each getter returns what its setter last
 * stored, or null.
 */
package com.pelrolio.palmtoplib.bean.model;

public class VoiceAttachObject {
    public String getAttachType() {
        return AttachType;
    }

    public void setAttachType(String attachType) {
        AttachType = attachType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String AttachType;
    private String ID;
    private String FileUrl;
    private String Name;
}
