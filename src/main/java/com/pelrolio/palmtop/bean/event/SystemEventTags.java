/*
 * String tags for login, token, module loading, first-order, attachment, push-config and
 * voice-download events. Several form pairs in which the _error field marks the failing outcome of
 * the same step and appends Error to the value. For example, EVENTTAGS_USER_LOGIN is
 * eventTagsUserLogin and EVENTTAGS_USER_LOGIN_ERROR is eventTagsUserLoginError.
 */
package com.pelrolio.palmtop.bean.event;

public class SystemEventTags {
    /*登录成功获取到token*/
    public static final String EVENTTAGS_AccessToken = "eventTagsAccessToken";
    public static final String EVENTTAGS_AccessToken_error = "eventTagsAccessTokenError";
    /*刷新token*/
    public static final String EVENTTAGS_RefreshToken = "eventTagsRefreshToken";
    /*超时或未登录重新刷新token*/
    public static final String EVENTTAGS_doRefreshToken = "eventTagsDoRefreshToken";
    //验证登录事件的监听
    public static final String  EVENTTAGS_USER_LOGIN="eventTagsUserLogin";
    public static final String  EVENTTAGS_USER_LOGIN_ERROR="eventTagsUserLoginError";

    //获取应用模块
    public static final String EVENTTAGS_GetAppModules_error ="eventTagsGetAppModulesError";
    //获取首单
    public  static final String EVENTTAGS_GetNeedHandleOrder="eventTagsGetNeedHandleOrder";
    public  static final String EVENTTAGS_GetNeedHandleOrder_error="eventTagsGetNeedHandleOrderError";

    /**
     * This holds eventTagsUserSelectUserInAuth, the same string as
     * SettingEventTags.EVENTTAGS_User_SelectUserInAuth. Anything that compares tag values cannot
     * tell the two apart, and changing one without the other splits them.
     */
    public  static final String EVENTTAGS_USER_SelectUserInAuth="eventTagsUserSelectUserInAuth";
    public  static final String EVENTTAGS_AddAttachmentInfo = "eventTagsAddAttachmentInfo";
    /**
     * This is a separate value from EVENTTAGS_AddAttachmentInfo above. The WithTag suffix is part
     * of the string.
     */
    public  static final String EVENTTAGS_AddAttachmentInfoWithTag = "eventTagsAddAttachmentInfoWithTag";


    public  static final String EVENTTAGS_GetVoiceAttachmentInfo="eventTagsGetVoiceAttachmentInfo";
    public  static final String EVENTTAGS_GetUserPushConfig = "eventTagsGetUserPushConfig";
    /*通知信息语音文件下载*/
    public static final String EVENTTAGS_SYSTEM_VoiceDownload = "eventTagsSystemVoiceDownload";

    public final static String EVENTTAGS_BasicData_GetProjects="eventTagsBasicDataGetProjects";


    //PMS地址调换
    public static final String EVENTTAGS_PMSAlarmGetUrl = "eventTagsPMSAlarmGetUrl";

    public static final String EVENTTAGS_PMSModifyUserIcon = "eventTagsPMSModifyUserIcon";

    //获取专业类别
    public static final String EVENTTAGS_PMS_GetMajorCategoriesByUserID = "eventTagsPMSGetMajorCategoriesByUserID";

    public  static final String EVENTTAGS_SYSTEM_VerifyPassword = "eventTagsSystemVerifyPassword";

    public  static final String  EVENTTAGS_SecondGetAppModules="eventTagsSecondGetAppModules";

    public  static final String  EVENTTAGS_ThirdGetAppModules="eventTagsThirdGetAppModules";


}
