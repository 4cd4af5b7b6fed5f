/*
 * Wraps a single file identifier, mapped by @JSONField to the "FileGuid" key for both writing and
 * reading; AloneCreateFailNoticeParam holds a list of these.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AttachFile {
    private String FileGuid;

    @JSONField(name = "FileGuid")
    public String getFileGuid() {
        return FileGuid;
    }

    @JSONField(name = "FileGuid")
    public void setFileGuid(String fileGuid) {
        FileGuid = fileGuid;
    }
}
