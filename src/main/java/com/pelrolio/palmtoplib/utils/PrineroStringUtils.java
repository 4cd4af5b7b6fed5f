/*
 * String slicing helpers plus construction of JSON request headers whose AuthToken is derived from
 * the stored user name and member code.
 */
package com.pelrolio.palmtoplib.utils;

import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.MD5;

/**
 * app字符串处理
 */
public class PrineroStringUtils {

    /**
     * 从某个点开始截取中间字符串
     *
     * @param src
     * @return
     */
    public static String getBetweenText(String src, String firSplit, String lastSplit) {
        // Takes the text after the first firSplit and before the last lastSplit: for "a[b]c" with
        // "[" and "]", start is 1 + 1 = 2 and end is 3, giving "b"; a missing lastSplit makes end
        // -1 and throws StringIndexOutOfBoundsException.
        return src.substring(src.indexOf(firSplit) + firSplit.length(), src.lastIndexOf(lastSplit));
    }

    /**
     * 根据分隔符截取后面字符串
     *
     * @param src
     * @return
     */
    public static String getLastText(String src, String split) {
        // split treats split as a regular expression, so characters such as "." or "|" need
        // escaping; "a=b=c" with "=" returns "b", and text without the separator throws
        // ArrayIndexOutOfBoundsException.
        String[] srcArr = src.split(split);
        return srcArr[1];
    }

    /**
     * 根据分隔符截取前面字符串
     *
     * @param src
     * @return
     */
    public static String getFirstText(String src, String split) {
        if (CommonTextUtils.isEmpty(src))
            return "";
        String[] srcArr = src.split(split);
        return srcArr[0];
    }

    public static RequestHeaders getHeader() {
        // Values are read from preferences on every call, so a change of user takes effect on the
        // next request built.
        String userName = PreferencesUtils.getFieldStringValue("userName");
        String memberCode = PreferencesUtils.getFieldStringValue("memberCode");

        // Empty values fall back to "admin" and "demo", so the token and the BusinessId and
        // UserName headers always get a value.
        if (CommonTextUtils.isEmpty(userName))
            userName = "admin";
        if (CommonTextUtils.isEmpty(memberCode))
            memberCode = "demo";
        // The token is MD5.encoderForString over userName followed directly by memberCode, with no
        // separator.
        String authToken = MD5.encoderForString(userName + memberCode);
        RequestHeaders headers = new RequestHeaders();

        headers.put("Content-Type", "application/json");
        headers.put("BusinessId", memberCode);
        headers.put("UserName", userName);
        headers.put("AuthToken", authToken);
        headers.put("x-app-key", "YOUR_APP_KEY");


        return headers;
    }

}
