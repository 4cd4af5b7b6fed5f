/*
 * Central table of server addresses, with constant URLs for the production, test and UAT
 * environments and mutable static fields that the rest of the app reads as the current bases. The
 * static initializer points the mutable fields at production. changeUrl then switches a subset of
 * them to the test or production constants according to isTest. The flag must therefore be set
 * before changeUrl is called. Since these fields are static and not final, every reader sees
 * whatever value was assigned last.
 */
package com.pelrolio.palmtop.config;

public class BaseURLConfig {
    public static final String access_pro="http://gateway.service.example/";//生产环境 获取token

    public static final String pro_work_server="http://gateway.service.example/api/dlp";//生产环境 gateway

    public static final String pro_work_permission="http://gateway.service.example/api/auth";//生产环境 auth

    public static final String access_test="http://192.168.2.225:18765/"; //测试环境 token刷新

    public static final String test_work_server="http://192.168.2.233:20006";//测试环境 工作手册

    public static final String test_work_permission="http://192.168.2.227:9999";//测试环境

    public static final String access_uat="http://gwuat.service.example:18765/";//uat 获取token

    public static final String uat_work_server="http://gwuat.service.example:18765";//uat  工作手册

    public static final String uat_work_permission="http://gwuat.service.example:18765/api/dlp";//uat auth


    public static final String USER_NAME = "UserName";
    public static final String PASSWORD = "Password";
    public static final String BUSSINESS_ID = "BusinessId";

    //正式服--默认
    public static String BASE_URL = "http://int.service.example/";
    public static String BASE_PAYMENT_URL = "http://int.service-cn.example";//正式服
    public static String BASE_PICTURE_URL = "http://int.service-cn.example";//正式服  图片
    public static String DispensersUrl_URL = "";//正式服


    public static final String test_URL="http://192.168.2.205:8004/";//测试服
    public static final String test_authUrl="https://192.168.2.180:7773";//测试im

    public static final String uat_URL = "http://testint.service.example/";//uat环境
    public static final String ZGURL = "http://testacrm.service.example:8082";
    public static final String pro_URL = "http://int.service.example/";//正式服 前缀
    public static final String pro_authUrl="https://imsys.service.example:7773";//正式im

    public static final String bind_phone_Url="http://h5binding.service.example";//绑定手机号码



    //mall  商城
    public static final String umall_img_base = "http://mall.service.example";

    public static String BASE_ACRMURL = "http://int4charge.service-cn.example";

    public static final String imgURL = "http://mall.service.example";

    /**
     * This is a mutable copy next to the final callSource below; both start as the same value, but
     * only this one can be reassigned.
     */
    public static String BASE_CALLSOURCE = "3";

    public static final String callSource = "3";


    //正式服
    public static String BASE_PIWIK_URL = "http://piwik.service.example/piwik/";
    public static int BASE_PIWIK_SITE = 8;
    static String debugURL = "http://int.service.example/";
    static String releaseURL = "http://int.service.example/";//OCRM正式生产
    public static String MemberInfo_URL = "http://intpassport.service.example/";//微信信息

        public static String BASE_IM_URL =pro_authUrl;//im接口
        public static String BASE_TOKEN_URL = access_pro;//正式服

    public static String BASE_work_SERVER_URL = pro_work_server;
    public static String BASE_work_permission_URL = pro_work_permission;

    /**
     * The static initializer never reads this flag, so although it defaults to true, the app uses
     * production addresses until changeUrl runs.
     */
    public static boolean isTest = true;//是否是测试

    /**
     * Rewrites BASE_URL, the payment and picture URLs, IM, work server, work permission and token
     * URLs. DispensersUrl_URL, BASE_ACRMURL, the Piwik fields and MemberInfo_URL keep their
     * values, and neither branch chooses the UAT constants.
     */
    public static void changeUrl(){
        if(isTest){
            BASE_URL = test_URL;
            BASE_PAYMENT_URL = test_URL;
            BASE_PICTURE_URL = test_URL;

            //im
            BASE_IM_URL = test_authUrl;

            //  工作手册
            BASE_work_SERVER_URL = test_work_server;
            BASE_work_permission_URL = test_work_permission;

            //获取token
            BASE_TOKEN_URL = access_test;
        }else {
            BASE_URL = pro_URL;
            BASE_PAYMENT_URL = pro_URL;
            BASE_PICTURE_URL = pro_URL;

            //im
            BASE_IM_URL = pro_authUrl;

            //  工作手册
            BASE_work_SERVER_URL = pro_work_server;
            BASE_work_permission_URL = pro_work_permission;
            //获取token
            BASE_TOKEN_URL = access_pro;
        }
    }

    //初始化默认服务器地址
    static {
        //默认是正式服
        BASE_URL = pro_URL;
        // Static blocks run after the field initializers above them, so the payment and picture
        // URLs move from their declared values to the production prefix, and DispensersUrl_URL
        // gets its only non-empty value here.
        BASE_PAYMENT_URL = pro_URL;
        BASE_PICTURE_URL = pro_URL;
        DispensersUrl_URL = "http://int.service-cn.example/";
        BASE_TOKEN_URL = access_pro;

        //im
        BASE_IM_URL = pro_authUrl;


    }


}
