/*
 * Holds a photo URL and its MD5 string, each with a getter and setter. Neither is checked, so the
 * two can disagree.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class UpdateClientInfo {
    private String photoMd5;
    private String photoUrl;

    public String getPhotoMd5() {
        return photoMd5;
    }

    public void setPhotoMd5(String photoMd5) {
        this.photoMd5 = photoMd5;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
