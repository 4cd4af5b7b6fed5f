package com.yuntongxun.plugin.login.dao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Entity
public class RXClientInfo implements Serializable{
    @Id(autoincrement = true)
    private Long id;
    private String clientPwd;
    private String appid;
    private String apptoken;
    private String subaccount;
    private String subtoken;
    private String voipaccount;
    private String voippasswd;
    private String companyInvite;
    private String companyid;
    private String companyname;
    private String restHost;
    private String nickname;
    private String photomd5;
    private String photourl;
    private String sex;
    private String signature;
    private String username;
    private String authtag;
    private String phonenum;
    private String account;
    private String tel;
    private String vidyoFQDN;
    private String roomId;
    private String roomUrl;
    private String confExten;
    private String entityId;
    private String staffNo;
    private String passmd5;
    private String depart_name;
    private String duty;
    private String user_pinyin;
    private String user_initial;
    private String isLeader;
    private String fmpasswd;
    private String fileCode;
    private String oaAccount;
    private String onlineState;
    private String level;
    private String userLevel;
    private String modifypasswd;
    private String DisplayNum;
    private String DisplayNumRemark;
    private String connectorStrs;
    private String lvsStrs;
    private String fileserverStrs;
    @Transient
    private List<Object> confOff;
    @Transient
    private List<String> connector;
    @Transient
    private ConfMapBean confMap;
    @Transient
    private List<String> lvs;
    @Transient
    private List<String> fileserver;

    @Generated(hash = 1498013328)
    public RXClientInfo(Long id, String clientPwd, String appid, String apptoken,
                        String subaccount, String subtoken, String voipaccount, String voippasswd,
                        String companyInvite, String companyid, String companyname, String restHost,
                        String nickname, String photomd5, String photourl, String sex,
                        String signature, String username, String authtag, String phonenum,
                        String account, String tel, String vidyoFQDN, String roomId, String roomUrl,
                        String confExten, String entityId, String staffNo, String passmd5,
                        String depart_name, String duty, String user_pinyin, String user_initial,
                        String isLeader, String fmpasswd, String fileCode, String oaAccount,
                        String onlineState, String level, String userLevel, String modifypasswd,
                        String DisplayNum, String DisplayNumRemark, String connectorStrs,
                        String lvsStrs, String fileserverStrs) {
        this.id = id;
        this.clientPwd = clientPwd;
        this.appid = appid;
        this.apptoken = apptoken;
        this.subaccount = subaccount;
        this.subtoken = subtoken;
        this.voipaccount = voipaccount;
        this.voippasswd = voippasswd;
        this.companyInvite = companyInvite;
        this.companyid = companyid;
        this.companyname = companyname;
        this.restHost = restHost;
        this.nickname = nickname;
        this.photomd5 = photomd5;
        this.photourl = photourl;
        this.sex = sex;
        this.signature = signature;
        this.username = username;
        this.authtag = authtag;
        this.phonenum = phonenum;
        this.account = account;
        this.tel = tel;
        this.vidyoFQDN = vidyoFQDN;
        this.roomId = roomId;
        this.roomUrl = roomUrl;
        this.confExten = confExten;
        this.entityId = entityId;
        this.staffNo = staffNo;
        this.passmd5 = passmd5;
        this.depart_name = depart_name;
        this.duty = duty;
        this.user_pinyin = user_pinyin;
        this.user_initial = user_initial;
        this.isLeader = isLeader;
        this.fmpasswd = fmpasswd;
        this.fileCode = fileCode;
        this.oaAccount = oaAccount;
        this.onlineState = onlineState;
        this.level = level;
        this.userLevel = userLevel;
        this.modifypasswd = modifypasswd;
        this.DisplayNum = DisplayNum;
        this.DisplayNumRemark = DisplayNumRemark;
        this.connectorStrs = connectorStrs;
        this.lvsStrs = lvsStrs;
        this.fileserverStrs = fileserverStrs;
    }

    @Generated(hash = 787927337)
    public RXClientInfo() {
    }


    public List<Object> getConfOff() {
        return confOff;
    }

    public void setConfOff(List<Object> confOff) {
        this.confOff = confOff;
    }

    public List<String> getConnector() {
        return connector;
    }

    public void setConnector(List<String> connector) {
        this.connector = connector;
    }

    public ConfMapBean getConfMap() {
        return confMap;
    }

    public void setConfMap(ConfMapBean confMap) {
        this.confMap = confMap;
    }

    public List<String> getLvs() {
        return lvs;
    }

    public void setLvs(List<String> lvs) {
        this.lvs = lvs;
    }

    public List<String> getFileserver() {
        return fileserver;
    }

    public void setFileserver(List<String> fileserver) {
        this.fileserver = fileserver;
    }

    public String getDisplayNumRemark() {
        return DisplayNumRemark;
    }

    public void setDisplayNumRemark(String displayNumRemark) {
        DisplayNumRemark = displayNumRemark;
    }

    public String getDisplayNum() {
        return DisplayNum;
    }

    public void setDisplayNum(String displayNum) {
        DisplayNum = displayNum;
    }

    public String getModifypasswd() {
        return modifypasswd;
    }

    public void setModifypasswd(String modifypasswd) {
        this.modifypasswd = modifypasswd;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getOaAccount() {
        return oaAccount;
    }

    public void setOaAccount(String oaAccount) {
        this.oaAccount = oaAccount;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getFmpasswd() {
        return fmpasswd;
    }

    public void setFmpasswd(String fmpasswd) {
        this.fmpasswd = fmpasswd;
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

    public String getPassmd5() {
        return passmd5;
    }

    public void setPassmd5(String passmd5) {
        this.passmd5 = passmd5;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getConfExten() {
        return confExten;
    }

    public void setConfExten(String confExten) {
        this.confExten = confExten;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVidyoFQDN() {
        return vidyoFQDN;
    }

    public void setVidyoFQDN(String vidyoFQDN) {
        this.vidyoFQDN = vidyoFQDN;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getAuthtag() {
        return authtag;
    }

    public void setAuthtag(String authtag) {
        this.authtag = authtag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getPhotomd5() {
        return photomd5;
    }

    public void setPhotomd5(String photomd5) {
        this.photomd5 = photomd5;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRestHost() {
        return restHost;
    }

    public void setRestHost(String restHost) {
        this.restHost = restHost;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyInvite() {
        return companyInvite;
    }

    public void setCompanyInvite(String companyInvite) {
        this.companyInvite = companyInvite;
    }

    public String getVoippasswd() {
        return voippasswd;
    }

    public void setVoippasswd(String voippasswd) {
        this.voippasswd = voippasswd;
    }

    public String getVoipaccount() {
        return voipaccount;
    }

    public void setVoipaccount(String voipaccount) {
        this.voipaccount = voipaccount;
    }

    public String getSubtoken() {
        return subtoken;
    }

    public void setSubtoken(String subtoken) {
        this.subtoken = subtoken;
    }

    public String getSubaccount() {
        return subaccount;
    }

    public void setSubaccount(String subaccount) {
        this.subaccount = subaccount;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientPwd() {
        return clientPwd;
    }

    public void setClientPwd(String clientPwd) {
        this.clientPwd = clientPwd;
    }

    public static class ConfMapBean implements Serializable{

        private String clientAuthResp_cooAppId;
        private String clientAuthResp_coo_Url;
        private String clientAuthResp_friendGroup_Url;
        private String clientAuthResp_Photo_Url;
        private String clientAuthResp_Media_Url;
        private String clientAuthResp_FGFileServer_Url;
        private String clientAuthResp_redPacket_Url;
        private String clientAuthResp_Sport_Url;

        public String getClientAuthResp_coo_Url() {
            return clientAuthResp_coo_Url;
        }

        public void setClientAuthResp_coo_Url(String clientAuthResp_coo_Url) {
            this.clientAuthResp_coo_Url = clientAuthResp_coo_Url;
        }

        public String getClientAuthResp_cooAppId() {
            return clientAuthResp_cooAppId;
        }

        public void setClientAuthResp_cooAppId(String clientAuthResp_cooAppId) {
            this.clientAuthResp_cooAppId = clientAuthResp_cooAppId;
        }

        public String getClientAuthResp_FGFileServer_Url() {
            return clientAuthResp_FGFileServer_Url;
        }

        public void setClientAuthResp_FGFileServer_Url(String clientAuthResp_FGFileServer_Url) {
            this.clientAuthResp_FGFileServer_Url = clientAuthResp_FGFileServer_Url;
        }

        public String getClientAuthResp_friendGroup_Url() {
            return clientAuthResp_friendGroup_Url;
        }

        public void setClientAuthResp_friendGroup_Url(String clientAuthResp_friendGroup_Url) {
            this.clientAuthResp_friendGroup_Url = clientAuthResp_friendGroup_Url;
        }

        public String getClientAuthResp_Media_Url() {
            return clientAuthResp_Media_Url;
        }

        public void setClientAuthResp_Media_Url(String clientAuthResp_Media_Url) {
            this.clientAuthResp_Media_Url = clientAuthResp_Media_Url;
        }

        public String getClientAuthResp_Photo_Url() {
            return clientAuthResp_Photo_Url;
        }

        public void setClientAuthResp_Photo_Url(String clientAuthResp_Photo_Url) {
            this.clientAuthResp_Photo_Url = clientAuthResp_Photo_Url;
        }

        public String getClientAuthResp_redPacket_Url() {
            return clientAuthResp_redPacket_Url;
        }

        public void setClientAuthResp_redPacket_Url(String clientAuthResp_redPacket_Url) {
            this.clientAuthResp_redPacket_Url = clientAuthResp_redPacket_Url;
        }

        public String getClientAuthResp_Sport_Url() {
            return clientAuthResp_Sport_Url;
        }

        public void setClientAuthResp_Sport_Url(String clientAuthResp_Sport_Url) {
            this.clientAuthResp_Sport_Url = clientAuthResp_Sport_Url;
        }
    }

    //-----------------------------------------------------------------setter and getter-

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileserverStrs() {
        return fileserverStrs;
    }

    public void setFileserverStrs(String fileserverStrs) {
        this.fileserverStrs = fileserverStrs;
    }

    public String getLvsStrs() {
        return lvsStrs;
    }

    public void setLvsStrs(String lvsStrs) {
        this.lvsStrs = lvsStrs;
    }

    public String getConnectorStrs() {
        return connectorStrs;
    }

    public void setConnectorStrs(String connectorStrs) {
        this.connectorStrs = connectorStrs;
    }

}
