/*
 * Holds relative request paths as string constants for user, device and reference-data requests:
 * the fault library and its sync, server app version, person info, device registration, password
 * and phone changes, feedback, push config, data dictionary, and OCRM butler, project, building
 * and house data. Callers read the fields by class name; no URL is assembled here, and as
 * compile-time constants the values are inlined into each class that reads them.
 */
package com.pelrolio.palmtoplib.config;

/**
 * Only static fields; User_SelectUserInAuth has the same text as
 * SystemURLConfig.Service_userSelectUserInAuth, but they are separate constants, so an edit to one
 * does not reach the other.
 */
public class SettingURLConfig {


    /**
     * 获取故障库
     **/
    public static final String Setting_GetFualtLib = "PMS/FualtLib/GetFualtLib";

    /**
     * 请求同步设备工单
     **/
    public static final String Setting_AddAppSycnData = "PMS/FualtLib/AddAppSycnData";

    /**
     * 获取服务端应用版本:
     **/
    public static final String Setting_GetServerAppVersion = "APP/GetServerAppVersion";

    /**
     * First of three User controller paths with no Javadoc; each is controller and action joined
     * by a slash, with no leading slash.
     */
    public static final String Setting_GetPersonInfo = "User/GetPersonInfo";

    /**
     * Same controller as Setting_ClearUserDeviceInfo below; the two are separate paths, each used
     * on its own.
     */
    public static final String Setting_RegisterJPushDeviceInfo = "User/RegisterJPushDeviceInfo";

    public static final String Setting_ClearUserDeviceInfo = "User/ClearUserDeviceInfo";


    /**
     * 使用反馈
     */
    public static final String Setting_Question_Feedback = "Question/Feedback";

    /**
     * 设置推送配置:
     */
    public static final String Setting_SetUserPushConfig = "UserPushConfig/SetUserPushConfig";

    /**
     * 同步数据字典:
     */
    public static final String Setting_SyncDataDictionary = "DataDictionary/SyncDataDictionary";

    /**
     * 修改密码post
     */
    public static final String Setting_ModifyPassword = "User/ModifyPassword";
    /**
     * A distinct path from Setting_ModifyPassword, so callers pick the action by which field they
     * read; the Javadoc above covers only the earlier field.
     */
    public static final String Setting_ModifyPasswordNew = "User/ModifyPasswordNew";
    //修改手机号:
    public static final String Setting_ModifyCellphone = "User/ModifyCellphone";

    /**
     * 获取会员资源
     */
    public static final String Setting_GetMemberResource = "MemberInfo/GetMemberResource";
    /**
     * 获取选择联系人时返回的可见用户信息:
     */
    public static final String User_SelectUserInAuth = "User/SelectUserInAuth";

    /**
     * 获取顾问信息:
     */
    public static final String Setting_GetButlerDetail ="OCRM/Butler/GetButlerDetail" ;



    /**
     * 获取顾问客户信息:
     */
    public static final String Setting_GetButlerCoverage = "OCRM/Butler/GetButlerCoverage";


    /**
     * 获取顾问客户详情:
     */
    public static final String Setting_GetButlerCoverageDetail ="OCRM/Butler/GetButlerCoverageDetail" ;

    /**
     * 获取项目
     **/
    public static final String Setting_CRM_GetAuthorizedProjects = "OCRM/Project/CRM_GetAuthorizedProjects";

    /**
     * 获取楼栋信息
     **/
    public static final String Setting_CRM_GetBuildingInfos = "OCRM/BasicData/CRM_GetBuildingInfos";

    /**
     * 获取户数信息
     **/
    public static final String Setting_CRM_GetHouseInfos = "OCRM/BasicData/CRM_GetHouseInfos";

    /**
     * 获取户数信息压缩文件
     **/
    public static final String Setting_CRM_GetHouseInfoFile = "OCRM/BasicData/CRM_GetHouseInfoFile";
    /**
     * 获取户数信息解压后db
     **/
    public static final String Setting_CRM_GetHouseInfoDBFile = "OCRM/BasicData/CRM_GetHouseInfoDBFile";

}
