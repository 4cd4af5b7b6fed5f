/*
 * String tags for settings and account events: personal info, phone and password changes, app
 * version checks, authorised projects, buildings and houses, push and device registration,
 * dictionaries and butler coverage. They are compile-time constants with no behaviour of their
 * own. EVENTTAGS_User_SelectUserInAuth here has the same value as
 * SystemEventTags.EVENTTAGS_USER_SelectUserInAuth.
 */
package com.pelrolio.palmtop.bean.event;

public class SettingEventTags {

    public final static String EVENTTAGS_GetPersonInfo ="eventTagsGetPersonInfo";//获取个人资料
    public final static String EVENTTAGS_ModifyCellphone ="eventTagsModifyCellphone";//修改个人手机
    /**
     * ModifyPassword and ModifyPasswordNew below are separate values. Moving an event from one to
     * the other means changing both the sender and the receiver.
     */
    public final static String EVENTTAGS_ModifyPassword ="eventTagsModifyPassword";//修改个人密码

    public static final String EVENTTAGS_GetServerAppVersion = "eventTagsGetServerAppVersion";
    //个人设置新版密码修改接口
    public static final String EVENTTAGS_ModifyPasswordNew = "eventTagsModifyPasswordNew";
    /**
     * This value is eventTagsLoginGetServerAppVersion, while the tag above is
     * eventTagsGetServerAppVersion. A version check raised at login therefore stays separate from
     * one raised in settings.
     */
    public static final String EVENTTAGS_login_GetServerAppVersion = "eventTagsLoginGetServerAppVersion";

    /**
     * 查询已授权项目
     */
    public static final String EVENTTAGS_CRM_GetAuthorizedProjects = "eventTagsGetAuthorizedProjects";
    /**
     * The CRM segment in these names is absent from the values, as in eventTagsGetBuildingInfos.
     */
    public static final String EVENTTAGS_CRM_GetBuildingInfos = "eventTagsGetBuildingInfos";
    public static final String EVENTTAGS_CRM_GetHouseInfos = "eventTagsGetHouseInfos";
    public static final String EVENTTAGS_CRM_GetHouseInfoFile = "eventTagsGetHouseInfoFile";//获取户文件信息

    public static final String EVENTTAGS_SetUserPushConfig = "eventTagsSetUserPushConfig";

    public static final String EVENTTAGS_GetMemberResource = "eventTagsGetMemberResource";

    public static final String EVENTTAGS_Question_Feedback="eventTagsQuestionFeedback";
    /**
     * 同步维修参考库
     */
    public static final String EVENTTAGS_GetFualtLib = "eventTagsGetFualtLib";

    /**
     * 同步数据字典
     */
    public static final String EVENTTAGS_SyncDataDictionary="eventTagsSyncDataDictionary";

    /**
     * 极光推送
     */
    public static final String EVENTTAGS_RegisterJPushDeviceInfo = "eventTagsRegisterJPushDeviceInfo";

    /**
     * 管家 当前用户自有或共有吧的具体信息，包括管家资料以及用户管理时的覆盖范围等
     */
    public final static String EVENTTAGS_GetButlerCoverage ="eventTagsGetButlerCoverage";
    public final static String EVENTTAGS_GetButlerCoverageDetail ="eventTagsGetButlerCoverageDetail";
    public final static String EVENTTAGS_GetButlerDetail ="eventTagsGetButlerDetail";

    /**
     * 账户管理
     */
    public final static String EVENTTAGS_User_SelectUserInAuth ="eventTagsUserSelectUserInAuth";
    /**
     * 用户退出登录清除JpushUserId
     */
    public final static String EVENTTAGS_ClearUserDeviceInfo ="eventTagsClearUserDeviceInfo";

    public final static String EVENTTAGS_AddAppSycnData ="eventTagsAddAppSycnData";//同步管家端和用户端的天气地址和错误日志等配置参数
}
