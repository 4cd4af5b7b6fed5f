/*
 * Holds one attachment's id, name, URL and upload time as package-private Strings with plain
 * accessors. These are the same four values that ImageBean in the move detail holds, without its
 * relation id.
 */
package com.pelrolio.palmtoplib.bean.model;

public class AttachImageObj {
    String AttachmentID;
    String AttachmentName;
    String AttachmentUrl;
    /**
     * Kept as text and not parsed; convert values to dates before ordering attachments by upload
     * time.
     */
    String UploadedTime;

    public String getAttachmentID() {
        return AttachmentID;
    }

    public void setAttachmentID(String attachmentID) {
        AttachmentID = attachmentID;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        AttachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return AttachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        AttachmentUrl = attachmentUrl;
    }

    public String getUploadedTime() {
        return UploadedTime;
    }

    public void setUploadedTime(String uploadedTime) {
        UploadedTime = uploadedTime;
    }
}
