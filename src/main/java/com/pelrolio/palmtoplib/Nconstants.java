/*
 * Holds endpoint base URLs and relative API paths as static strings. Several of them are joined
 * from imtoken or mainToken once, when the class loads. The fields are mutable, and setFormle
 * rebuilds only some of the derived values.
 */
package com.pelrolio.palmtoplib;

import android.os.Environment;

public class Nconstants {
    /**
     * Evaluated once, at class load.
     */
    public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    public static String imtoken = "http://gw.corp.example/";
    /**
     * Computed from imtoken at load time, so a later change to imtoken has no effect here until
     * setFormle runs.
     */
    public static String Nbase = Nconstants.imtoken + "api/imc/";

    /**
     * 联系人接口
     */
    public static String officequery = Nconstants.Nbase + "imservice/queryGroup";
    /**
     * 获取通讯录
     */
    public static String selectAddressBookAll = "addressbook/selectAddressBookAll";
    /**
     * 通讯录同步
     */
    public static String insertOrUpdate = "addressUser/insertOrUpdate";


    // 当前版本是否有语音功能
    public static String findEnterpriseVoiceAndroidCapacity = Nconstants.Nbase + "user/findEnterpriseVoiceAndroidCapacity";

    public static String postStewardIdByOwnerId = "im/mdm/postStewardIdByOwnerId";

    /**
     * 全量接口
     */
    public static String getUser = "synchronous/getFullDoseAndIncrement";
    public static String accessToken = Nconstants.imtoken + "accessToken";


    public static String mainToken = "http://gateway.corp.example/";
    public static String accessTokenMAINData = Nconstants.mainToken + "accessToken";


    /**
     * log
     */
    public static String logGet = "log/get";

    /**
     * versioncontrol
     */
    public static String versionControl = "version/queryAllVersion";

    /**
     * articleview
     */
    public static String publishArticle = "http://imweb.corp.example:8080/im-web/publicNumber/print.html?";


    /**
     * The body is empty, so a call changes nothing.
     */
    public static void setUATURL() {

    }

    /**
     * Recomputes accessToken and Nbase from the current imtoken and resets accessTokenMAINData.
     * Fields built earlier from Nbase, such as officequery, keep their load-time values.
     */
    public static void setFormle() {
        accessTokenMAINData = "http://gateway.corp.example/accessToken";
        accessToken = Nconstants.imtoken + "accessToken";
        Nbase = Nconstants.imtoken + "api/imc/";
    }

    public static final int chatLimit = 500;
}
