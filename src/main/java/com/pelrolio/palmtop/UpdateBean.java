/*
 * A serializable holder of two strings, so it can be put into an Intent or a Bundle; both fields
 * stay null until their setters are called.
 */
package com.pelrolio.palmtop;

import java.io.Serializable;

/**
 * 版本更新信息（版本号与安装包路径）
 */
public class UpdateBean implements Serializable {

    private String epVersion;
    private String fileUrl;

    public String getEpVersion() {
        return epVersion;
    }

    public void setEpVersion(String epVersion) {
        this.epVersion = epVersion;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
