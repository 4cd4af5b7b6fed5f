/*
 * Plain holder for one recording attachment: its type, ID, file URL and name, all Strings with
 * plain get and set methods.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 录音列表 对象
 */

public class VoiceAttachObject {

    private String AttachType;
    private String ID;
    /**
     * Only the URL string is kept; nothing here fetches or checks the file.
     */
    private String FileUrl;
    private String Name;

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

}
