/*
 * Holds an account, a version and a type, all set by the constructor in package-private fields.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class GetVersion {
    String account;
    String version;
    String type;

    public GetVersion(String account, String version,String type) {
        this.account = account;
        this.version = version;
        this.type = type;
    }
}
