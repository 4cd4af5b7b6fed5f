/*
 * Holds profile data for an account: mobile number, nickname, signature, and photo content and
 * type, all set through the constructors.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class SetUserInfo {

    /**
     * Delegates to the six-argument constructor with an empty string for mobilenum, so on this
     * path that field is never null.
     */
    public SetUserInfo(String account,String nickname,String signature,String photo_content,String photo_type) {
        this(account, "", nickname, signature, photo_content, photo_type);
    }

    public SetUserInfo(String account,String mobilenum,String nickname,String signature,String photo_content,String photo_type) {
        this.account = account;
        this.mobilenum = mobilenum;
        this.nickname = nickname;
        this.signature = signature;
        this.photo_content = photo_content;
        this.photo_type = photo_type;
    }

    String account;
    String mobilenum;
    String nickname;
    String signature;
    String photo_content;
    String photo_type;

}
