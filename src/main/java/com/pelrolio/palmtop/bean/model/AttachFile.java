/*
 * Wraps one attachment's file GUID under the JSON key "FileGuid"; AloneCreateFailNoticeParam
 * carries attachments as a list of these.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AttachFile {

    private String FileGuid;

    @JSONField(name="FileGuid")
    public String getFileGuid() {
        return FileGuid;
    }

    @JSONField(name="FileGuid")
    public void setFileGuid(String fileGuid) {
        FileGuid = fileGuid;
    }
}
