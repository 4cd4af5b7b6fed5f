/*
 * Holds customer-service session settings (service account, agent id, queue types, timeout, phone,
 * tenant) and converts them to and from a JSON string so they can be stored as text. toString
 * writes the fields as JSON, and from reads the same keys back into this instance, so a value
 * written by toString round-trips through from. The timeout setter takes minutes, but the value is
 * held, serialized and read back in milliseconds.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import com.yuntongxun.plugin.common.common.utils.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerParameter {

    private String custom_service;
    private String agentId;
    private String queueType;
    /**
     * Milliseconds, or -1 when set from an empty string. from() copies the stored JSON value
     * as-is, and that value is already in milliseconds.
     */
    private int serviceUpdateTime;//客户服务超时时间
    private String serviceTel;
    private String upQueueType;
    private String tenantId;

    public String getUpQueueType() {
        return upQueueType;
    }

    public void setUpQueueType(String upQueueType) {
        // Empty input becomes null, so toString leaves this key out, because org.json put with a
        // null value removes the mapping.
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
        this.custom_service = custom_service;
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
        return custom_service;
    }

    public void setServiceTel(String serviceTel){
        this.serviceTel = serviceTel;
    }
    public String getServiceTel(){
        return serviceTel;
    }

    //毫秒为单位
    public int getServiceUpdateTime(){
        return serviceUpdateTime;
    }

    //传入分钟数，保存为毫秒
    public void setServiceUpdateTime(String serviceUpdateTime) {
        if(TextUtil.isEmpty(serviceUpdateTime)){
            this.serviceUpdateTime = -1;
        }else{
            // Example: "5" becomes 5*60*1000 = 300000. A non-numeric string makes Integer.parseInt
            // throw NumberFormatException, which is not caught here. Above 35791 minutes the int
            // product wraps around.
            this.serviceUpdateTime = Integer.parseInt(serviceUpdateTime)*60*1000;
        }
    }

    @Override
    public String toString() {

        // Null fields are left out of the JSON, because put with a null value removes the key, so
        // from() later leaves those fields unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("custom_service", custom_service);
            jsonObject.put("queueType", queueType);
            jsonObject.put("agentId", agentId);
            jsonObject.put("serviceUpdateTime", serviceUpdateTime);
            jsonObject.put("serviceTel", serviceTel);
            jsonObject.put("upQueueType", upQueueType);
            jsonObject.put("tenantId", tenantId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only if a put throws JSONException. This readable form is not JSON, so from()
        // cannot parse it back.
        return "CustomerParameter{" +
                "custom_service='" + custom_service + '\'' +
                "queueType='" + queueType + '\'' +
                ", agentId='" + agentId + '\'' +
                ", serviceUpdateTime='" + serviceUpdateTime + '\'' +
                ", serviceTel='" + serviceTel + '\'' +
                ", upQueueType='" + upQueueType + '\'' +
                ", tenantId='" + tenantId + '\'' +
                '}';
    }

    /**
     * Fills this instance in place and returns it for chaining. Keys missing from data leave the
     * current field values untouched. If parsing fails partway, the stack trace is printed and any
     * fields already set stay set.
     */
    public CustomerParameter from(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            if (jsonObject.has("custom_service")) {
                this.custom_service = jsonObject.getString("custom_service");
            }
            if (jsonObject.has("queueType")) {
                this.queueType = jsonObject.getString("queueType");
            }
            if (jsonObject.has("agentId")) {
                this.agentId = jsonObject.getString("agentId");
            }
            if (jsonObject.has("serviceUpdateTime")) {
                // getInt reads the millisecond value written by toString, so no minute conversion
                // happens here.
                this.serviceUpdateTime = jsonObject.getInt("serviceUpdateTime");
            }
            if (jsonObject.has("serviceTel")) {
                this.serviceTel = jsonObject.getString("serviceTel");
            }
            if (jsonObject.has("upQueueType")) {
                this.upQueueType = jsonObject.getString("upQueueType");
            }
            if (jsonObject.has("tenantId")) {
                this.tenantId = jsonObject.getString("tenantId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
