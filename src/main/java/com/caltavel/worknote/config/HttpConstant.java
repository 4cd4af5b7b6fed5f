/*
 * Holds the server base URLs and response codes as mutable statics. The URLs start with built-in
 * defaults, and setBaseUrl overwrites three of them from SysConstant's sys_ fields, so those must
 * be filled first.
 */
package com.caltavel.worknote.config;

public class HttpConstant {

    /***请求成功标识码**/
    public static int HTTP_CODE_SUCCESS = 13000;
    /***重复浏览**/
    public static int HTTP_CODE_REPEAT_DOLIKE = 13207;
    /***灌入浏览数标识码**/
    public static int HTTP_CODE_INFUSE = 13102;


    /**
     * 工单可活动项目
     */
    public static String TEST_SERVER = "http://gateway.worknote.example/api/dlp";//服务器配置
    public static String PERMISSION_TEST_SERVER = "http://gateway.worknote.example/api/auth";
    public static String NOTE_PHOTOS_GET = "http://int.worknote.example/";

    //工单协议接口URL
    public static String NOTE_PROTOCOL_URL="file:///android_asset/worknote_protocol.html";

    /**
     * 赋值以上静态变量
     */
    public static void setBaseUrl() {
        // Only these three are replaced; NOTE_PROTOCOL_URL and the codes keep their initial
        // values.
        TEST_SERVER = SysConstant.sys_test_server;
        PERMISSION_TEST_SERVER = SysConstant.sys_permission_test_server;
        NOTE_PHOTOS_GET = SysConstant.sys_note_photos_get;
    }
}
