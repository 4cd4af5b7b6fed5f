/*
 * Holds string constants for login, token refresh, projects, app modules, attachments, push
 * config, voice attachments and password checks; most are relative request paths, while
 * System_accessToken is a bare word with no slash.
 */
package com.pelrolio.palmtoplib.config;

public class SystemURLConfig {

    /**
     * accessToken;
     */
    public static final String System_accessToken = "accessToken";
    /**
     * The only path here that starts with an api segment.
     */
    public static final String System_refreshToken = "api/refreshToken";

    /**
     * 登录
     */
    public static final String Service_userlogin = "User/LoginNew";

    //项目获取:
    public static final String Service_BasicData_GetProjects = "OCRM/BasicData/GetProjects";
    //获取应用模块
    public static final String Service_App_GetAppModules = "App/GetAppModules";

    // 获取基础设施楼层
    public static final String PMS_GetOrganization = "Organization/GetOrganization";

    // 获取当前用户的专业分类
    public static final String PMS_GetMajorCategoriesByUserID = "PMS/InspectionOrder/GetMajorCategoriesByUserID";

    //上传图片
    public static final String Service_AddAttachmentInfo = "Attachment/AddAttachmentInfo/";
    //上传图片成功后修改人员信息中的图片路径
    public static final String PMS_ModifyUserIcon = "User/ModifyUserInfo";

    /**
     * Same text as SettingURLConfig.User_SelectUserInAuth; the two are separate constants.
     */
    public static final String Service_userSelectUserInAuth = "User/SelectUserInAuth";
    // 获取推送设置
    public static final String Service_GetUserPushConfig = "UserPushConfig/GetUserPushConfig";

    public static final String Service_App_GetNeedHandleOrder = "PMS/NeedHandleOrder/GetNeedHandleOrderList";
    public static final String PMS_Alarm_GetUrl = "PMS/Alarm/GetUrl";
    // 语音接口
    public static final String System_GetVoiceAttachmentInfo = "OCRM/VoiceAttachment/GetVoiceAttachmentInfo";

    /**
     * Sits on the User controller beside the password-change paths in SettingURLConfig.
     */
    public static final String System_User_VerifyPassword = "User/VerifyPassword";
}
