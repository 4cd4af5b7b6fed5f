/* Answer of the version check: newest version and its download address. */
package com.yuntongxun.plugin.login.retrofit.model;

public class VersionInfo {
    private String version;
    private String url;
    private String desc;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

}
