/*
 * String constants that tag settings-area requests and their results. They cover the data
 * dictionary, app version checks, push registration, the profile, passwords and the download of
 * house and building data. The file has no methods or state. The values are compile-time
 * constants, so every class that reads one holds a copy of its text, and a changed value needs
 * those classes rebuilt.
 */
package com.pelrolio.palmtoplib.bean.event;

/**
 * 负责在设置界面中数据请求的返回
 * */
public class SettingEventTags {
	/**
	 * 同步数据字典
	 */
	public static final String EVENTTAGS_SyncDataDictionary = "eventTagsSyncDataDictionary";

	/**
	 * 获取服务端应用版本
	 */
	public static final String EVENTTAGS_GetServerAppVersion = "eventTagsGetServerAppVersion";

	/**
	 * 设置用户推送配置
	 */
	public static final String EVENTTAGS_SetUserPushConfig = "eventTagsSetUserPushConfig";

	/**
	 * 获取个人信息
	 */
	public static final String EVENTTAGS_GetPersonInfo = "eventTagsGetPersonInfo";

	/**
	 * 登录时获取服务端应用版本
	 */
	public static final String EVENTTAGS_login_GetServerAppVersion = "eventTagsLoginGetServerAppVersion";

	/**
	 * 故障库
	 */
	public static final String EVENTTAGS_GetFualtLib = "eventTagsGetFualtLib";
	/**
	 * 修改手机信息
	 */
	public static final String EVENTTAGS_ModifyCellphone = "eventTagsModifyCellphone";

	/**
	 * 修改密码
	 */
	public static final String EVENTTAGS_ModifyPassword = "eventTagsModifyPassword";

	/**
	 * 获取会员资料
	 */
	public static final String EVENTTAGS_GetMemberResource = "eventTagsGetMemberResource";

	/**
	 * 注册推送设备信息
	 */
	public static final String EVENTTAGS_RegisterJPushDeviceInfo = "eventTagsRegisterJPushDeviceInfo";

	/**
	 * 获取正在下载的url
	 */
	public static final String EVENTTAGS_GeHouseDbPath = "eventTagsGeHouseDbPath";

	/**
	 * 房屋数据库下载请求
	 */
	public static final String EVENTTAGS_GeHouseDbRequestTag = "eventTagsGeHouseDbRequestTag";

	/**
	 * 清除jpush注册 (注销/刷新app清除注册)
	 */
	public static final String EVENTTAGS_ClearUserDeviceInfo = "eventTagsClearUserDeviceInfo";

	/**
	 * 获取检查任务位置信息
	 */
	public static final String EVENTTAGS_GetButlerCoverage = "eventTagsGetButlerCoverage";

	/**
	 * 选择某个任务，获取任务分配信息
	 */
	public static final String EVENTTAGS_GetButlerCoverageDetail = "eventTagsGetButlerCoverageDetail";

	/**
	 * 选择某个任务，获取任务分配详细信息
	 */
	public static final String EVENTTAGS_GetButlerDetail = "eventTagsGetButlerDetail";

	/**
	 * Has the same text as SystemEventTags.EVENTTAGS_USER_SelectUserInAuth. Both are literals, so
	 * they are the same interned String, and equals and == each treat the two constants as one
	 * tag.
	 */
	public static final String EVENTTAGS_User_SelectUserInAuth = "eventTagsUserSelectUserInAuth";

	//修改密码(新)
	public static final String EVENTTAGS_ModifyPasswordNew = "eventTagsModifyPasswordNew";

	//通过数量和时间增量来获取楼栋信息
	public static final String EVENTTAGS_CRM_GetBuildingInfos = "eventTagsGetBuildingInfos";
	//通过数量和时间增量来获取房屋信息
	public static final String EVENTTAGS_CRM_GetHouseInfos = "eventTagsGetHouseInfos";
	//获取有权限访问的项目
	public static final String EVENTTAGS_CRM_GetAuthorizedProjects = "eventTagsGetAuthorizedProjects";

	//获取最新CRMFile
	public static final String EVENTTAGS_CRM_GetHouseInfoFile = "eventTagsGetHouseInfoFile";

	/**
	 * Differs from the house info file tag above only by DB, in both the name and the value.
	 */
	public static final String EVENTTAGS_CRM_GetHouseInfoDBFile = "eventTagsGetHouseInfoDBFile";

    /**
     * Both the name and the value spell it Sycn, so text matching must use that spelling.
     */
    public static final String EVENTTAGS_AddAppSycnData = "eventTagsAddAppSycnData";

    /**
     * Tag for house data download progress, kept apart from the download request and path tags.
     */
    public static final String EVENTTAGS_HousedownloadProgress = "eventTagsHousedownloadProgress";

	/**
	 * Tag for question feedback.
	 */
	public static final String EVENTTAGS_Question_Feedback = "eventTagsQuestionFeedback";


}
