/*
 * String helpers that slice text around markers, plus the request-header builder that fills its
 * fields with values read from PreferencesUtils.
 */
package com.pelrolio.palmtop.utils;

import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.MD5;

/**
 * 字符串处理相关工具类
 */
public class PrineroStringUtils {

    /**
     * 得到两个字符串中间字符串
     *
     * @param text
     * @param start
     * @param last
     * @return
     */
    public static String getBetweenText(String text, String start, String last) {
        // Takes the text after the first start up to the last last: "a[b]c" with "[" and "]" gives
        // indexes 2 and 3, so "b"; substring throws if last comes before that point.
        return text.substring(text.indexOf(start) + start.length(), text.lastIndexOf(last));
    }

    /***
     * @Description  获取用split以后字符串的第二个值
     * @param text
     * @param start
     * @return  java.lang.String
     */
    public static String getLastText(String text, String start) {

        // split takes a regular expression, so "." or "|" must be escaped, and without a match
        // there is no element 1 and an ArrayIndexOutOfBoundsException follows.
        return text.split(start)[1];
    }

    public static String getFirstText(String text, String start) {
        if (CommonTextUtils.isEmpty(text)) {
            return "";
        }
        return text.split(start)[0];
    }

    /**
     * header构造方法
     *
     */
    public static RequestHeaders getHeader() {
        // AuthToken is the MD5 of userName followed by memberCode, both read from preferences, so
        // both have to be saved before this header is built.
        String AuthToken = MD5.encoderForString(PreferencesUtils.getFieldStringValue(PreferencesUtils.userName) + PreferencesUtils.getFieldStringValue(PreferencesUtils.memberCode));
        RequestHeaders header = new RequestHeaders();
        header.put("Content-Type", "application/json");
        header.put("BusinessId", PreferencesUtils.getFieldStringValue(PreferencesUtils.memberCode));
        header.put("UserName", PreferencesUtils.getFieldStringValue(PreferencesUtils.userName));
        header.put("AuthToken", AuthToken);
        header.put("x-app-key", "YOUR_APP_KEY");
        return header;
    }
}
