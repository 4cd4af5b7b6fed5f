/*
 * Keeps app-wide settings as mutable statics that other classes read directly. It holds server
 * address fields that HttpConstant.setBaseUrl copies and the TokenGet used for the request token.
 * Its permission codes double as preference keys reset by GlobalInit.init, and its account fields
 * are sent as request headers. It also holds input length limits and the review filter choices.
 */
package com.caltavel.worknote.config;

import com.caltavel.worknote.http.hinterface.TokenGet;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统常用配置适配
 */
public class SysConstant {

    public static boolean TEST_TOGGLE = false;//用于本地调试和内网的开关
    public static String sys_test_server = "";//服务器地址
    public static String sys_permission_test_server = "";//权限服务器地址
    public static String sys_note_photos_get = "";//根据计划信息获取工单适配的图片
    /**
     * Null until assigned; GlobalInit.newSNote calls accessToken() on it when building a request.
     */
    public static TokenGet TokenI;//token获取
    //权限适配部分
    public static String PERMISSION_CHECK = "DLP_DALIYLOG_CHECK";//查看权限code
    public static String PERMISSION_DELETE = "DLP_DALIYLOG_DELETE";//删除权限code
    public static String PERMISSION_CONFIG = "DLP_DALIYLOG_CONFIG";//配置标准权限code
    //基础信息登录
    public static String userHeadIcon = "http://123.jpg";
    public static String userIdWY = "f853f6de-6980-48a4-b9c4-e82ea9d388b2";
    public static String permissionUserId = "be780f70-4f44-4f67-a399-d5613b677972";
    /***业务/系统标识符**/
    public static String businessId = "ccpg";
    public static String userId = "be780f70-4f44-4f67-a399-d5613b677972";
    public static String userName = "测试用户";//姓名
    public static String userCount = "00000000000";//账号
    public static String password = "YOUR_PASSWORD";//密码
    public static String os = "android";//标识平台
    //后端需求适配数据
    public static int LIMITE_NAME_LENGTH = 6;//姓名长度
    public static int LIMITE_NOTE_TEXT_LENGTH = 700;//记录文本字数
    public static boolean IS_LIMITE_NOTE_TEXT_LENGTH;//是否限制字数代表
    public static int LIMITE_COMMUNITY_NAME_LENGTH = 10;//限制社区名称长度
    public static int LIMITE_MANAGEMENT_NAME_LENGTH = 15;//限制管理处名称长度

    /** 重新获取设置过滤条件
     */
    public static List<String> getSetupChooses(){
        // A new list is built on each call, so callers may change it freely; the four labels keep
        // this fixed order, index 0 to 3.
        List<String> chooses = new ArrayList<>();
        chooses.add("全不审核");
        chooses.add("全部审核");
        chooses.add("随机性日志");
        chooses.add("计划性日志");
        return chooses;
    }

}
