/* The logged-in IM user: account, password/token and app credentials the SDK login uses. */
package com.yuntongxun.plugin.common.view;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain holder of account credentials, app key and token, and profile fields; apart from toJson
 * and fromJson, its members only get and set.
 */
public class ClientUser {
    private String userId;
    private String password;
    private String appKey;
    private String appToken;
    private String userName;
    private String userPhone;
    private String lvsServer;
    private int pVersion;
    private int sex;
    private long birth;
    private int phoneMeetingNum;
    private int videoMeetingNum;
    private int voiceMeetingNum;
    /**
     * Starts as NORMAL_AUTH and is not part of the JSON, so a user rebuilt by fromJson always has
     * this default.
     */
    private ECInitParams.LoginAuthType loginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;

    /**
     * Every other field starts as null, zero or NORMAL_AUTH until set.
     */
    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppToken() { return appToken; }
    public void setAppToken(String appToken) { this.appToken = appToken; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getLvsServer() { return lvsServer; }
    public void setLvsServer(String lvsServer) { this.lvsServer = lvsServer; }
    public int getpVersion() { return pVersion; }
    public void setpVersion(int pVersion) { this.pVersion = pVersion; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public long getBirth() { return birth; }
    public void setBirth(long birth) { this.birth = birth; }
    public void setPhoneMeetingNum(int n) { phoneMeetingNum = n; }
    public void setVideoMeetingNum(int n) { videoMeetingNum = n; }
    public void setVoiceMeetingNum(int n) { voiceMeetingNum = n; }
    public ECInitParams.LoginAuthType getLoginAuthType() { return loginAuthType; }
    public void setLoginAuthType(ECInitParams.LoginAuthType t) { loginAuthType = t; }

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            // Writes ten keys. org.json's put removes a key when its value is null, so unset
            // strings are left out of the output rather than written as null.
            o.put("userId", userId).put("password", password).put("appKey", appKey).put("appToken", appToken)
                    .put("userName", userName).put("userPhone", userPhone).put("lvsServer", lvsServer)
                    .put("pVersion", pVersion).put("sex", sex).put("birth", birth);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /**
     * Returns null for text that is not a JSON object. A missing userId becomes "", while other
     * missing strings become null and missing numbers 0.
     */
    public static ClientUser fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            ClientUser u = new ClientUser(o.optString("userId"));
            // Fields are set directly, bypassing the setters.
            u.password = o.optString("password", null);
            u.appKey = o.optString("appKey", null);
            u.appToken = o.optString("appToken", null);
            u.userName = o.optString("userName", null);
            u.userPhone = o.optString("userPhone", null);
            u.lvsServer = o.optString("lvsServer", null);
            u.pVersion = o.optInt("pVersion", 0);
            // sex and birth fall back to 0 like pVersion; for example {"userId":"u1"} gives userId
            // "u1", null strings and zeros.
            u.sex = o.optInt("sex");
            u.birth = o.optLong("birth");
            return u;
        } catch (JSONException e) {
            return null;
        }
    }
}
