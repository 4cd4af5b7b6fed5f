/*
 * String constants used as event keys. Each value is spelled exactly like its field name, so two
 * keys stay distinct only while their names differ.
 */
package com.prinero.life.utils;

public class EventBusConstants {
    //发送验证码
    public static final String SEND_YZM = "SEND_YZM";

    //检查版本更新
    public static final String UPDATE_VERSION_BEAN_1="UPDATE_VERSION_BEAN_1";
    /**
     * Differs from UPDATE_VERSION_BEAN_1 only by the suffix, so the two compare as separate keys
     * and an event sent under one never matches the other.
     */
    public static final String UPDATE_VERSION_BEAN="UPDATE_VERSION_BEAN";
    /**
     * The trailing underscore is part of the value, so matching this key needs the exact string.
     */
    public static final String GET_USER_INFO_ = "GET_USER_INFO_";

    public static final String  EVENT_BIND_HOUSE_AUTO="EVENT_BIND_HOUSE_AUTO";

    public static final String EVENT_FOCUS_PUBLIC_NUMBER="EVENT_FOCUS_PUBLIC_NUMBER";
    //公众号开门上报
    public static final String EVENT_OPEN_DOOR = "EVENT_OPEN_DOOR";
    //公众号详情关注
    public static final String EVENT_FOCUS_PUBLIC_NUMBER_TO_DETAILS = "EVENT_FOCUS_PUBLIC_NUMBER_TO_DETAILS";
    //刷新团队界面
    public static final String EVENT_UPDATE_TEAM_INFO = "EVENT_UPDATE_TEAM_INFO";
    //获取社区头条列表
    public static final String GET_COMMUNITY_NEWS_LIST = "GET_COMMUNITY_NEWS_LIST";
    /*获取社区头条列表*/
    public static final String GET_COMMUNITY_NEWS_LIST_TO_COUNTRY = "GET_COMMUNITY_NEWS_LIST_TO_COUNTRY";
    //获取资讯列表 市级
    public static final String GET_COMMUNITY_NEWS_LIST_TO_CITY = "GET_COMMUNITY_NEWS_LIST_TO_CITY";

    //获取资讯详情，根据id
    public static final String GET_COMMUNITY_NEWS_INFO_BY_ID = "GET_COMMUNITY_NEWS_INFO_BY_ID";
}
