/*
 * Keeps string key/value pairs in a HashMap and converts them to and from text of the form
 * UserData={k="v";k2="v2"}. getInstance and build hand out one shared instance with its map
 * emptied. Callers fill it with appendUserData or setUserData, then read it with getValueByKey or
 * serialize it with create. getResultByKey instead reads one key straight from a raw string
 * through findContent and string2JSON. The static mUserData buffer is shared state that create
 * fills and then sets back to null.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {

    public static final String USER_DATA_PREFIX = "UserData={";
    public static final String USER_DATA_SUFFIX = "}";
    public static final String SEPARTOR = ";";
    public static String NEW_FRIEND_SENDER = "800000001";

    public enum messagType {
        None,
        FriendCardMsg,
        FriendPushMsg,
        VIDEOTOVOICE,
        VOICE_MEETING,
        VIDEO_MEETING,
        VOICE_CALL,
        VIDEO_CALL,
        GROUP_NOTICE,
        BurnMsg,
        BurnMsg_OPEN,
        ReadPacketInfoMsg,
        ReadPacketStateMsg,
        GroupVoteMsg,
        GroupVoteStateMsg,
        RICH_IMAGE,
        COORINVITE,
        GOUUSE_APP,
        WBSS_SHOWMSG,
        WBSS_SENDMSG,
        WBSS_HIDE,
        WBSS_VOICE
    }

    public enum burnMode {
        BURN_ON,
        BURN_UNLOCK,
        BURN_OFF
    }

    public enum anonMode {
        ANON_ON,
        ANON_OFF
    }

    public HashMap<String, String> mUserDataMap = new HashMap<String, String>();
    /**
     * Static, so it is shared by all instances; create starts a new buffer from the prefix when
     * this is null.
     */
    public static StringBuffer mUserData;

    public static UserData mInstance;

    /**
     * Every call clears the shared map, so pairs left by an earlier caller are gone once another
     * caller asks for the instance.
     */
    public static UserData getInstance() {
        if (mInstance == null) {
            mInstance = new UserData();
        }
        mInstance.clear();
        return mInstance;
    }

    private StringBuffer createUserData() {
        mUserData = new StringBuffer(USER_DATA_PREFIX);
        return mUserData;
    }

    public synchronized UserData appendUserData(String key, String value) {

        if (mUserDataMap == null) {
            mUserDataMap = new HashMap<String, String>();
        }

        mUserDataMap.put(key, value);
        return this;
    }

    public synchronized UserData removeUserData(String key) {

        if (mUserDataMap != null && mUserDataMap.containsKey(key)) {
            mUserDataMap.remove(key);
        }
        return this;
    }

    /**
     * Returns null when the key is absent, whereas getResultByKey returns an empty string.
     */
    public String getValueByKey(String key) {
        if (mUserDataMap != null && mUserDataMap.containsKey(key)) {
            return mUserDataMap.get(key);
        }

        return null;
    }

    public boolean containsKey(String key) {
        return mUserDataMap != null && mUserDataMap.containsKey(key);
    }

    /**
     * Skips null or empty keys and writes a semicolon only once the buffer holds more than the
     * prefix, that is, before the second and later pairs. Example: a→1, b→2 gives
     * UserData={a="1";b="2"} in HashMap order, and an empty map gives UserData={}.
     */
    public synchronized String create() {

        if (mUserData == null) {
            mUserData = createUserData();
        }

        for (Map.Entry<String, String> entry : mUserDataMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(entry.getKey())) {
                if (mUserData.length() > USER_DATA_PREFIX.length()) {
                    mUserData.append(SEPARTOR);
                }
                mUserData.append(key).append("=").append("\"").
                        append(value).append("\"");
            }
        }
        String userData = mUserData.append(USER_DATA_SUFFIX).toString();
        // Dropping the buffer makes the next create start from the prefix instead of appending to
        // this result.
        mUserData = null;
        return userData;
    }

    /**
     * Parses the text between the prefix and the first closing brace. Without the prefix,
     * findContent returns the whole string, so plain a=1;b=2 is parsed too. Example:
     * UserData={a="1"} yields a→1 once the quotes are removed.
     */
    public synchronized void setUserData(String userData) {
        String findContent = findContent(userData, USER_DATA_PREFIX, USER_DATA_SUFFIX);

        if (findContent != null) {
            mUserDataMap.clear();
            String[] split = findContent.split(SEPARTOR);
            for (int i = 0, size = split.length; i < size; i++) {
                String[] keyValue = split[i].split("=");
                // A piece with no = or with more than one = does not split into two parts and is
                // dropped.
                if (keyValue.length == 2) {
                    mUserDataMap.put(keyValue[0], keyValue[1].replace("\"", ""));
                }
            }
        }
    }

    /**
     * The key is first found as a plain substring of the whole string. If the parsed JSON then
     * lacks it, the exception is printed and an empty string is returned.
     */
    public String getResultByKey(final String str, String key) {
        if (containsKey(str, key)) {
            String findContent = findContent(str, USER_DATA_PREFIX, USER_DATA_SUFFIX);
            JSONObject jsonObject = string2JSON(findContent, SEPARTOR);
            try {
                String string = jsonObject.getString(key);
                return TextUtil.isEmpty(string) ? "" : string.replace("\"", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean containsKey(String str, String key) {
        return !TextUtils.isEmpty(str) && (str.contains(key));
    }

    /**
     * Returns the text from the end of startPoint to the first endPoint, or the whole content when
     * startPoint is absent. Example: UserData={a="1"} gives i = 10 and j = 15, so the result is
     * a="1". If endPoint is missing or first occurs before i, substring throws, the error is
     * printed and content is returned unchanged. Content must not be null, because indexOf runs
     * before the emptiness check.
     */
    public String findContent(String content, String startPoint, String endPoint) {

        String result = content;

        int i = content.indexOf(startPoint);
        if (i != -1) {
            i += startPoint.length();
            try {
                if (!TextUtil.isEmpty(content)) {
                    //有尾截点
                    if (endPoint != null) {
                        int j = content.indexOf(endPoint);
                        result = content.substring(i, j);
                    } else {
                        //无尾截点
                        result = content.substring(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        return result;
    }

    /**
     * Keeps everything after the first = of each piece as the value, so a=b=c maps a to b=c, and
     * quotes are left in. A piece with no = makes substring throw, which ends the loop with the
     * pairs put so far.
     */
    public JSONObject string2JSON(String str, String separator) {
        JSONObject json = new JSONObject();
        try {
            String[] arr = str.split(separator);
            for (int i = 0; i < arr.length; i++) {
                String[] arrKey = arr[i].split("=");
                json.put(arrKey[0], arr[i].substring(arrKey[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    public synchronized void clear() {
        if (mUserDataMap != null) {
            mUserDataMap.clear();
        }
    }

    /**
     * Also drops the shared buffer, but only when the map exists.
     */
    public synchronized void release() {
        if (mUserDataMap != null) {
            mUserDataMap.clear();
            mUserData = null;
        }
    }

    /**
     * Null or empty input leaves the instance empty. Text containing = is parsed as pairs, and any
     * other text is stored whole under the key json.
     */
    public static UserData build(String str) {
        UserData userData = UserData.getInstance();
        userData.clear();
        if (str != null) {
            if (!TextUtils.isEmpty(str)) {
                if (str.contains("=")) {
                    userData.setUserData(str);
                } else {
                    userData.appendUserData("json", str);
                }
            }
        }
        return userData;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * None of these keys contains = or ;, so each survives a create and setUserData round trip.
     */
    public static class UserDataKey {
        public static final String BITMAP_OPTIONS = "com.yuntongxun.rongxin.bitmap.ptions";
        public static final String BURN_MODE = "com.yuntongxun.rongxin.burn_mode";
        public static final String MESSAGE_TYPE = "com.yuntongxun.rongxin.message_type";
        public static final String RICH_TXT = "Rich_text";
        public static final String SMILEY_EMOJI = "SmileyEmoji";
        public static final String FILE_NAME = "com.yuntongxun.rongxin.file_name";
        public static final String MEETING_ID = "com.yuntongxun.rongxin.meeting_id";
        public static final String READ_INFO = "readInfo";
        public static final String READ_INFO_PRE = "readInfo_PRE";
        public static final String READ_UNREAD_COUNT = "readUnreadCount";
        public static final String GROUPVOTING_TYPE = "GroupVoting_Type";
        public static final String GROUPVOTING_IMAGEURL = "GroupVoting_ImageUrl";
        public static final String GROUPVOTING_TITLE = "GroupVoting_Title";
        public static final String GROUPVOTING_URL = "GroupVoting_Url";
        public static final String FILENAME = "fileName";
        public static final String GROUP_10089 = "GroupNotice";
        //投票选项
        public static final String GroupVoting_Option1 = "GroupVoting_Option1";
        public static final String GroupVoting_Option2 = "GroupVoting_Option2";

        public static final String COMPANY_NAME ="company_name";
        public static final String COMPANY_ID ="company_id";
        public static final String CONTACT_MOBILE ="contact_mobile";
        public static final String CUSTOMER_INFO ="customer_info";
        public static final String CONTACT_NICKNAME  ="contact_nickname";
        public static final String APPROVE_MODE ="approve_mode";
        public static final String INVITE_TYPE = "invite_type";
        public static final String CONTACT_SEX = "contact_sex";
        public static final String CONTACT_PHOTOURL ="contact_photourl";
    }


}
