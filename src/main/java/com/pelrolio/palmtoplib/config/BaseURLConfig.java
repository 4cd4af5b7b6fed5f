/*
 * Keeps the server addresses the library talks to. Final constants name each environment's
 * address, and public static mutable fields hold the addresses in current use. changeUrl reads
 * isTest and copies either the test set or the production set into seven of those mutable fields;
 * it never switches the rest. Callers set isTest first and then call changeUrl; until that call
 * the mutable fields keep their initializer values, which match what the false branch writes.
 */
package com.pelrolio.palmtoplib.config;

public class BaseURLConfig {

    public final static String access_test = "http://gateway.vendor.example";

    public final static String access_pro = "http://gateway.vendor.example";

    public final static String access_uat = "http://gwuat.vendor.example:18765";

    public static final String test_URL = "http://192.168.2.205:8004/";

    public static final String pro_URL = "http://int.vendor.example/";

    public static final String pro_URL_8081 = "http://int.vendor.example:8081/";

    public static final String uat_URL = "http://testint.vendor.example/";

    public final static String new_test_URL = "http://edge.vendor.example:18765/";

    public final static String test_authUrl = "https://192.168.2.180:7773";

    public final static String pro_authUrl = "https://imsys.vendor.example:7773";

    public static final String test_work_server = "http://192.168.2.233:20006";

    public static final String test_work_permission = "http://192.168.2.227:9999";

    public final static String pro_work_server = "http://gateway.vendor.example/api/dlp";

    public final static String pro_work_permission = "http://gateway.vendor.example/api/auth";

    public final  static String bind_phone_Url = "http://h5binding.vendor.example";//绑定手机号地址

    public final static String umall_img_base = "http://mall.vendor.example";

    static String debugURL = "http://int.vendor.example/";
    static String releaseURL = "http://int.vendor.example/";

    /**
     * Only changeUrl reads this, so changing it has no effect on the addresses until changeUrl
     * runs again.
     */
    public static boolean isTest = true;//是否是测试环境

    public static String BASE_URL = "http://int.vendor.example/";//生成URL

    public static String BASE_IM_URL = "https://imsys.vendor.example:7773";// im地址

    public static String BASE_work_SERVER_URL = "http://gateway.vendor.example/api/dlp";//work地址

    public static String BASE_work_permission_URL = "http://gateway.vendor.example/api/auth";//权限地址

    public static String BASE_TOKEN_URL = "http://gateway.vendor.example";//权限地址

    public static String BASE_PAYMENT_URL = "http://int.vendor.example/";//生成缴费URL

    public static String BASE_PICTURE_URL = "http://int.vendor.example/";//获取图片的URL

    /**
     * The next three hold key names, not addresses, and changeUrl leaves them alone.
     */
    public final static String USER_NAME = "UserName";//运维登陆用户名

    public final static String PASSWORD = "Password";//密码

    public final static String BUSSINESS_ID = "BusinessId";//ACRM请求ID

    /**
     * changeUrl never touches this or the fields below it, so they keep their initial values in
     * both modes.
     */
    public static String BASE_ACRMURL = "http://int4charge.partner.example";//ACRM请求地址

    public static String BASE_PIWIK_URL = "http://piwik.vendor.example/piwik/";//piwik URL

    public static int BASE_PIWIK_SITE = 8;//piwik site id

    public static String BASE_CALLSOURCE= "3";// 渠道ID

    public static String DispensersUrl_URL = "http://int.partner.example/";//设备URL

    public static String MemberInfo_URL = "http://intpassport.vendor.example/";//会员URL

    /**
     * 切换地址
     */
    public static void changeUrl() {

        // BASE_URL, BASE_PAYMENT_URL and BASE_PICTURE_URL get the same text as test_URL, and
        // BASE_IM_URL the same as test_authUrl. They are written as literals, so editing those
        // constants alone changes nothing here.
        if (isTest) {
            BASE_URL = "http://192.168.2.205:8004/";
            BASE_PAYMENT_URL = "http://192.168.2.205:8004/";
            BASE_PICTURE_URL = "http://192.168.2.205:8004/";
            BASE_IM_URL =  "https://192.168.2.180:7773";
            BASE_work_SERVER_URL = test_work_server;
            BASE_work_permission_URL =  test_work_permission;
            BASE_TOKEN_URL = access_test;
        } else {
            // The first three literals equal pro_URL, so editing pro_URL alone would not change
            // what this branch assigns.
            BASE_URL = "http://int.vendor.example/";
            BASE_PAYMENT_URL = "http://int.vendor.example/";
            BASE_PICTURE_URL = "http://int.vendor.example/";
            BASE_IM_URL =  pro_authUrl;
            BASE_work_SERVER_URL = pro_work_server;
            BASE_work_permission_URL =  pro_work_permission;
            BASE_TOKEN_URL = access_pro;
        }
    }

}
