package com.yuntongxun.plugin.login.dao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RXVoipUserInfo {

    @Id
    private String username;
    private String mobilenum;
    private String sex;
    private String voipaccount;
    private String signature;
    private String nickname;
    private String photourl;
    private String urlmd5;
    private String email;
    private String depart_name;
    private String duty;
    private String user_pinyin;
    private String user_initial;
    private String isLeader;
    private String uid;
    private String qq;
    private String udid;
    private String udpid;
    private String account;
    private String dshortName;
    private String oaAccount;
    @Generated(hash = 1648428360)
    public RXVoipUserInfo(String username, String mobilenum, String sex,
            String voipaccount, String signature, String nickname, String photourl,
            String urlmd5, String email, String depart_name, String duty,
            String user_pinyin, String user_initial, String isLeader, String uid,
            String qq, String udid, String udpid, String account, String dshortName,
            String oaAccount) {
        this.username = username;
        this.mobilenum = mobilenum;
        this.sex = sex;
        this.voipaccount = voipaccount;
        this.signature = signature;
        this.nickname = nickname;
        this.photourl = photourl;
        this.urlmd5 = urlmd5;
        this.email = email;
        this.depart_name = depart_name;
        this.duty = duty;
        this.user_pinyin = user_pinyin;
        this.user_initial = user_initial;
        this.isLeader = isLeader;
        this.uid = uid;
        this.qq = qq;
        this.udid = udid;
        this.udpid = udpid;
        this.account = account;
        this.dshortName = dshortName;
        this.oaAccount = oaAccount;
    }
    @Generated(hash = 367975689)
    public RXVoipUserInfo() {
    }

    public String getOaAccount() {
        return oaAccount;
    }

    public void setOaAccount(String oaAccount) {
        this.oaAccount = oaAccount;
    }

    public String getDshortName() {
        return dshortName;
    }

    public void setDshortName(String dshortName) {
        this.dshortName = dshortName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUdpid() {
        return udpid;
    }

    public void setUdpid(String udpid) {
        this.udpid = udpid;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getUser_initial() {
        return user_initial;
    }

    public void setUser_initial(String user_initial) {
        this.user_initial = user_initial;
    }

    public String getUser_pinyin() {
        return user_pinyin;
    }

    public void setUser_pinyin(String user_pinyin) {
        this.user_pinyin = user_pinyin;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrlmd5() {
        return urlmd5;
    }

    public void setUrlmd5(String urlmd5) {
        this.urlmd5 = urlmd5;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getVoipaccount() {
        return voipaccount;
    }

    public void setVoipaccount(String voipaccount) {
        this.voipaccount = voipaccount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobilenum() {
        return mobilenum;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
