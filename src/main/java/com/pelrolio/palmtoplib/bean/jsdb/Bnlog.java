/*
 * Realm record of one local log entry with nine string fields, turned into JSON text by
 * toJsonString for upload.
 */
package com.pelrolio.palmtoplib.bean.jsdb;

import com.alibaba.fastjson.JSONObject;

import io.realm.RealmObject;

/**
 * 本地操作日志（Realm 表），上传时逐条转成 JSON
 */
public class Bnlog extends RealmObject {

    /**
     * All nine fields are strings and start as null; time is kept as text, so nothing here formats
     * or parses it.
     */
    private String appCode;
    private String community;
    private String facility;
    private String equipmentCoding;
    private String msg;
    private String time;
    private String mark;
    private String userName;
    private String appVersion;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getEquipmentCoding() {
        return equipmentCoding;
    }

    public void setEquipmentCoding(String equipmentCoding) {
        this.equipmentCoding = equipmentCoding;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

   /**
    * Puts each field into a fastjson JSONObject under a key equal to its field name and returns
    * the serialized text. fastjson's default serialization leaves out null values, so unset fields
    * are missing from the output rather than written as null.
    */
   public String toJsonString() {
        JSONObject json = new JSONObject();
        // The keys are literal strings, so renaming a field does not change the JSON unless these
        // keys are changed too.
        json.put("appCode", appCode);
        json.put("community", community);
        json.put("facility", facility);
        json.put("equipmentCoding", equipmentCoding);
        json.put("msg", msg);
        json.put("time", time);
        json.put("mark", mark);
        json.put("userName", userName);
        json.put("appVersion", appVersion);
        return json.toJSONString();
    }
}
