/*
 * Holds one steward's profile and customer-service routing data as a serializable bean, and
 * EnterpriseSession lists it as one of its entity classes. Most accessors are plain, but two
 * setters change their input: an empty upper queue type is stored as null, and the update time is
 * multiplied by 60000, with null mapped to -1. The all-fields constructor skips both changes and
 * stores every value as given. toString renders the fields as JSON and falls back to a hand-built
 * string only if building the JSON throws.
 */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import com.yuntongxun.plugin.common.common.utils.TextUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RXStewardInfo implements Serializable {

    /**
     * Row key; toString leaves it out of both the JSON and the fallback string.
     */
    private Long id;

    private String username;

    private String sex;

    private String photourl;

    private String urlmd5;

    /**
     * Reached through setCustom_service and getCustom_service, and written under the JSON key
     * custom_service.
     */
    private String customService;

    private String queueType;

    private String upQueueType;

    private String agentId;

    private String serviceTel;

    /**
     * Holds the scaled value when set through the setter, -1 when the setter got null, and the raw
     * argument when set through the constructor.
     */
    private Integer serviceUpdateTime;

    private String tenantId;

    private Integer flagUp;

    public Integer getFlagUp() {
        return flagUp;
    }

    public void setFlagUp(Integer flagUp) {
        this.flagUp = flagUp;
    }

    public String getUpQueueType() {
        return upQueueType;
    }

    public void setUpQueueType(String upQueueType) {
        // Empty input is stored as null, so a later null check on getUpQueueType covers both
        // cases.
        if(TextUtil.isEmpty(upQueueType)){
            this.upQueueType = null;
        }else{
            this.upQueueType = upQueueType;
        }
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setCustom_service(String custom_service) {
        this.customService = custom_service;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public String getQueueType() {
        return queueType;
    }

    public String getCustom_service() {
        return customService;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public Integer getServiceUpdateTime() {
        return serviceUpdateTime;
    }

    public void setServiceUpdateTime(Integer serviceUpdateTime) {
        // Null becomes the sentinel -1 here instead of staying null.
        if (serviceUpdateTime == null) {
            this.serviceUpdateTime = -1;
        } else {
            // The value is multiplied by 1000 * 60, so 5 is stored as 300000, and
            // getServiceUpdateTime returns that scaled number.
            this.serviceUpdateTime = serviceUpdateTime * 1000 * 60;
        }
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument straight into its field, so the same inputs give different stored
     * values than the setters would for serviceUpdateTime and an empty upQueueType.
     */
    public RXStewardInfo(Long id, String username, String sex, String photourl,
            String urlmd5, String custom_service, String queueType,
            String upQueueType, String agentId, String serviceTel,
            Integer serviceUpdateTime, String tenantId, Integer flagUp) {
        this.id = id;
        this.username = username;
        this.sex = sex;
        this.photourl = photourl;
        this.urlmd5 = urlmd5;
        this.customService = custom_service;
        this.queueType = queueType;
        this.upQueueType = upQueueType;
        this.agentId = agentId;
        this.serviceTel = serviceTel;
        this.serviceUpdateTime = serviceUpdateTime;
        this.tenantId = tenantId;
        this.flagUp = flagUp;
    }

    /**
     * Leaves every field null; the setters fill them afterwards.
     */
    public RXStewardInfo() {
    }

    @Override
    public String toString() {
        // Keys follow the JSON spelling photoUrl and urlMd5 rather than the field names, and with
        // org.json putting a null value removes the key, so unset fields are absent from the
        // output.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("sex", sex);
            jsonObject.put("photoUrl", photourl);
            jsonObject.put("urlMd5", urlmd5);
            jsonObject.put("custom_service", customService);
            jsonObject.put("queueType", queueType);
            jsonObject.put("agentId", agentId);
            jsonObject.put("serviceUpdateTime", serviceUpdateTime);
            jsonObject.put("serviceTel", serviceTel);
            jsonObject.put("upQueueType", upQueueType);
            jsonObject.put("tenantId", tenantId);
            jsonObject.put("flagUp", flagUp);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException; the successful path has already returned
        // the JSON text.
        return "CustomerParameter{" +
                "username=" + username +
                "'photoUrl=" + photourl +
                "'custom_service='" + customService +
                "'queueType='" + queueType + '\'' +
                ", agentId='" + agentId + '\'' +
                ", serviceUpdateTime='" + serviceUpdateTime + '\'' +
                ", serviceTel='" + serviceTel + '\'' +
                ", upQueueType='" + upQueueType + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", flagUp=" + flagUp +
                '\'' +
                '}';
    }
}
