/*
 * String constants that tag system-level requests and results: login, token handling, voice and
 * attachment files, app modules, projects and pending orders. Several are success and error pairs
 * whose names end in _error and whose values end in Error. The file holds no methods or state, and
 * each value is a compile-time constant.
 */
package com.pelrolio.palmtoplib.bean.event;

/**
 * Only static constants, read through the class name.
 */
public class SystemEventTags {

    /**
     * 下载语音
     */
    public static final String EVENTTAGS_SYSTEM_VoiceDownload = "eventTagsSystemVoiceDownload";

    /**
     * 用户登录
     */
    public static final String EVENTTAGS_USER_LOGIN = "eventTagsUserLogin";

    /**
     * 用户登录 error
     */
    public static final String EVENTTAGS_USER_LOGIN_ERROR = "eventTagsUserLoginError";




    /**
     * 验证密码
     */
    public static final String EVENTTAGS_SYSTEM_VerifyPassword = "eventTagsSystemVerifyPassword";


    /**
     * 执行刷新Token
     */
    public static final String EVENTTAGS_doRefreshToken = "eventTagsDoRefreshToken";


    /**
     * 刷新Token
     */
    public static final String EVENTTAGS_RefreshToken = "eventTagsRefreshToken";


    /**
     * 应用间通信
     */
    public static final String EVENTTAGS_FOFFICE_FUNCTION = "eventtags_foffice_function";

    /**
     * Tag for fetching the alarm URL.
     */
    public static final String EVENTTAGS_PMSAlarmGetUrl = "eventTagsPMSAlarmGetUrl";
    /**
     * Tag for changing the user icon.
     */
    public static final String EVENTTAGS_PMSModifyUserIcon = "eventTagsPMSModifyUserIcon";
    /**
     * Error tag for fetching app modules. Its value ends in Error where the name ends in _error.
     */
    public static final String EVENTTAGS_GetAppModules_error = "eventTagsGetAppModulesError";
    /**
     * Tag for the major categories of a user.
     */
    public static final String EVENTTAGS_PMS_GetMajorCategoriesByUserID="eventTagsPMSGetMajorCategoriesByUserID";
    /**
     * Tag for fetching the organization.
     */
    public static final String EVENTTAGS_PMS_GetOrganization = "eventTagsPMSGetOrganization";

	/**
	 * 工单外呼---获取需要工单
	 * common
	 */
	public static final String EVENTTAGS_GetNeedHandleOrder = "eventTagsGetNeedHandleOrder";
	/**
	 * Error half of the pending-order pair above.
	 */
	public static final String EVENTTAGS_GetNeedHandleOrder_error = "eventTagsGetNeedHandleOrderError";

	/**
	 * 获取用户推送配置
	 */
	public static final String EVENTTAGS_GetUserPushConfig = "eventTagsGetUserPushConfig";

	/**
	 * Tag for fetching voice attachment info.
	 */
	public static final String EVENTTAGS_GetVoiceAttachmentInfo = "eventTagsGetVoiceAttachmentInfo";

	/**
	 * Error half of the EVENTTAGS_AccessToken pair further below.
	 */
	public static final String EVENTTAGS_AccessToken_error = "eventTagsAccessTokenError";

	/**
	 * Tag for adding attachment info, without a tag.
	 */
	public static final String EVENTTAGS_AddAttachmentInfo = "eventTagsAddAttachmentInfo";

	/**
	 * The variant of the previous tag that carries a tag.
	 */
	public static final String EVENTTAGS_AddAttachmentInfoWithTag = "eventTagsAddAttachmentInfoWithTag";

	/***获取项目*/
	public static final String EVENTTAGS_BasicData_GetProjects = "eventTagsBasicDataGetProjects";

	/**
	 * 切换项目
	 */
	public static final String EVENTTAGS_COMMUNITY_CHANGE = "eventTagsCommunityChange";

	/**
	 * 在登陆后,获取Token
	 */
	public static final String EVENTTAGS_AccessTokenMainData = "eventTagsAccessTokenMainData";
	/**
	 * Third app-module fetch. The second fetch has its own tag, so the two results are kept apart.
	 */
	public static final String EVENTTAGS_ThirdGetAppModules = "eventTagsThirdGetAppModules";
	/**
	 * Second app-module fetch.
	 */
	public static final String EVENTTAGS_SecondGetAppModules = "eventTagsSecondGetAppModules";

	/**
	 * Success half of the access token pair.
	 */
	public static final String EVENTTAGS_AccessToken = "eventTagsAccessToken";

    /**
     * Same text as SettingEventTags.EVENTTAGS_User_SelectUserInAuth, so comparing by value cannot
     * tell these two apart.
     */
    public static final String EVENTTAGS_USER_SelectUserInAuth = "eventTagsUserSelectUserInAuth";
}
