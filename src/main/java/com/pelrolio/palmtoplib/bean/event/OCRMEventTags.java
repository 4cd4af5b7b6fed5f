/*
 * Holds public constant tag strings for property-service screens, grouped by banner comments into
 * building and house approvals, violations, reported issues, to-dos, decoration stop and restart,
 * move-out and visitor passes, tenant and intake records, repairs, complaints, inquiries, notes,
 * check-house repairs and fire orders. The class has no methods or instance state; every member is
 * a static final String. Most values start with "eventTags", but casing and content after that
 * vary: some keep "CRM", some drop it, and some keep a lowercase first letter. The exact value
 * cannot be predicted from the field name, so look up the constant rather than retyping its
 * string.
 */
package com.pelrolio.palmtoplib.bean.event;

/**
 * Many values here differ from others only by a prefix or a suffix. For example,
 * "eventTagsCRMGetReceivers" and "eventTagsGetReceivers" are two separate tags. Treat each value
 * as its own key.
 */
public class OCRMEventTags {
    /** 建模修改亮灯状态 */
    public final static String EVENTTAGS_CRM_houseUpdateViewStatus = "eventTagshouseUpdateViewStatus";
    /**
     * Building counterpart of the house view-status tag above. Its value keeps the lowercase "b"
     * straight after "eventTags", matching the house tag's lowercase "h".
     */
    public final static String EVENTTAGS_CRM_buildingUpdateViewStatus = "eventTagsbuildingUpdateViewStatus";
    /**
     * 获取建筑信息审批的审批流程数据
     **/
    public final static String EVENTTAGS_CRM_getBuildingInfoApprovalList = "eventTagsgetBuildingInfoApprovalList";
    /**
     * Separate tag for reloading the building approval flow list. Its value is the plain list tag
     * with "_refresh" appended, so it does not match the first-load tag.
     */
    public final static String EVENTTAGS_CRM_getBuildingInfoApprovalList_refresh = "eventTagsgetBuildingInfoApprovalList_refresh";
    /**
     * Tag for the building approval action itself, as opposed to the two approval-list tags above
     * it.
     */
    public final static String EVENTTAGS_CRM_buildingApproval = "eventTagsbuildingApproval";
    /**
     * 提交违规登记
     **/
    public final static String EVENTTAGS_CommitViolationCreate = "eventTagsCommitViolationCreate";
    /**
     * 违规处理列表
     **/
    public final static String EVENTTAGS_GetViolationDealList = "eventTagsGetViolationDealList";
    /**
     * 违规详情
     **/
    public final static String EVENTTAGS_GetViolationDetail = "eventTagsGetViolationDetail";
    /**
     * 违规历史列表
     **/
    public final static String EVENTTAGS_GetViolationHistoryList = "eventTagsGetViolationHistoryList";

    /**
     * 获取户信息审批的审批流程数据
     **/
    public final static String EVENTTAGS_CRM_getHouseInfoApprovalList = "eventTagsgetHouseInfoApprovalList";
    /**
     * Reload tag for the house approval list. Like the building variant, its value is the list tag
     * with "_refresh" appended.
     */
    public final static String EVENTTAGS_CRM_getHouseInfoApprovalList_refresh = "eventTagsgetHouseInfoApprovalList_refresh";

    /**
     * 户信息审批
     **/
    public final static String EVENTTAGS_CRM_houseApproval = "eventTagshouseApproval";

    /**
     * 户信息批量下载
     **/
    public final static String EVENTTAGS_CRM_downloadProgress = "eventTagsdownloadProgress";
    /**
     * 户信息批量下载完成
     **/
    public final static String EVENTTAGS_CRM_downloadFinish = "eventTagsdownloadFinish";
    /**
     * 户材料下载
     **/
    public final static String EVENTTAGS_CRM_downloadMaterialProgress = "eventTagsdownloadMaterialProgress";
    /**
     * Completion tag for the material download, paired with the progress tag above it. Its value
     * ends "Finish" where the progress tag's ends "Progress".
     */
    public final static String EVENTTAGS_CRM_downloadMaterialFinish = "eventTagsdownloadMaterialFinish";

    /**
     * 请求组织数据
     **/
    public final static String EVENTTAGS_RequestOrgData = "eventTagsRequestOrgData";
    /** ############## 上报问题 ############## */
    /**
     * 新建问题单
     **/
    public final static String EVENTTAGS_CRM_CreateOrder = "eventTagsCRMCreateOrder";
    /**
     * 获取问题单类型
     **/
    public final static String EVENTTAGS_CRM_GetQuestion = "eventTagsCRMGetQuestion";
    /**
     * 获取问题地点
     **/
    public final static String EVENTTAGS_CRM_GetQuestionSite = "eventTagsCRMGetQuestionSite";
    /**
     * 获取接受人
     **/
    public final static String EVENTTAGS_CRM_GetReceivers = "eventTagsCRMGetReceivers";
    /** ############## 上报问题 ############# */

    /** ############## 待办事宜 ############## */
    /**
     * 获取待办事宜列表
     **/
    public final static String EVENTTAGS_CRM_GetToDoList = "eventTagsCRMGetToDoList";
    /**
     * 获取待办事宜历史记录
     **/
    public final static String EVENTTAGS_CRM_GetTodoListHistory = "eventTagsCRMGetTodoListHistory";
    /**
     * 待办事宜上报问题单列表
     **/
    public final static String EVENTTAGS_CRM_GetQuestionList = "eventTagsCRMGetQuestionList";
    /**
     * 根据ID获取问题单详情
     **/
    public final static String EVENTTAGS_CRM_GetQuestionDetail = "eventTagsCRMGetQuestionDetail";
    /**
     * 接单返回问题单详情
     **/
    public final static String EVENTTAGS_CRM_GetQuestionDetail_Order = "eventTagsGetQuestionDetailOrder";
    /**
     * 问题单备注详情
     **/
    public final static String EVENTTAGS_CRM_QuestionRemakeDetail = "eventTagsCRMQuestionRemakeDetail";
    /**
     * 备注提交
     **/
    public final static String EVENTTAGS_CRM_CommitQuestionCreate = "eventTagsCRMCommitQuestionCreate";
    /**
     * 备注提交然后继续
     **/
    public final static String EVENTTAGS_CRM_CommitQuestionCreate_continue = "eventTagsCRMCommitQuestionCreate_continue";
    /**
     * 核查登记本地搜索
     **/
    public final static String EVENTTAGS_CRM_GetCheckRegisterNew = "eventTagsCRMGetCheckRegisterNew";
    /**
     * Submit step for the new check register. Its value keeps "CRM" after the prefix, like the
     * search tag above it.
     */
    public final static String EVENTTAGS_CRM_SubmitCheckRegisterNew = "eventTagsCRMSubmitCheckRegisterNew";
    /**
     * Create step for the same check register, with a value distinct from both the search and
     * submit tags.
     */
    public final static String EVENTTAGS_CRM_CreateCheckRegisterNew = "eventTagsCRMCreateCheckRegisterNew";
    /**
     * 处理空房提醒
     **/
    public final static String EVENTTAGS_CRM_DealEmptyHouseByCode = "eventTagsCRMDealEmptyHouseByCode";
    /**
     * UMall待办事宜
     **/
    public final static String EVENTTAGS_CRM_GetCheckRegisterUmallNew = "eventTagsCRMGetCheckRegisterUmallNew";
    /**
     * 装修递件
     **/
    public final static String EVENTTAGS_CRM_CreateDecorationApplication = "eventTagsCreateDecorationApplication";
    /**
     * Fetch tag for decoration applications, paired with the create tag above. Its value drops
     * "CRM", giving "eventTagsGetDecorationApplication".
     */
    public final static String EVENTTAGS_CRM_GetDecorationApplication = "eventTagsGetDecorationApplication";
    /**
     * 装修递件
     **/
    public final static String EVENTTAGS_CRM_GetDecorationApplicationUmallNew = "eventTagsGetDecorationApplicationUmallNew";
    /**
     * 搬离户内容
     **/
    public final static String EVENTTAGS_CRM_GetWaitTodoMoveHouseInfoOrder = "eventTagsGetWaitTodoMoveHouseInfoOrder";
    /**
     * 搬离户内容
     **/
    public final static String EVENTTAGS_CRM_GetHistoryMovingOutInfoOrders = "eventTagsGetHistoryMovingOutInfoOrders";

    /**
     * 搬离户内容
     **/
    public final static String EVENTTAGS_CRM_GetWaitTodoMovingOutInfoOrders = "eventTagsGetWaitTodoMovingOutInfoOrders";

    /**
     * 装修审批通过不通过
     **/
    public final static String EVENTTAGS_CRM_ApproveDecorationStopOrRestart = "eventTagsApproveDecorationStopOrRestart";
    /**
     * 创建装修停工
     **/
    public final static String EVENTTAGS_CRM_CreatDecorationStopRecord = "eventTagsCreatDecorationStopRecord";

    /**
     * 创建装修复工
     **/
    public final static String EVENTTAGS_CRM_CreatDecorationRestartRecord = "eventTagsCreatDecorationRestartRecord";
    /**
     * 装修停工列表
     **/
    public final static String EVENTTAGS_CRM_GetDecorationStopList = "eventTagsGetDecorationStopList";
    /**
     * 装修复工
     **/
    public final static String EVENTTAGS_CRM_GetDecorationRestartList = "eventTagsGetDecorationRestartList";
    /**
     * 停工
     **/
    public final static String EVENTTAGS_CRM_GetDecorationStopPower = "eventTagsGetDecorationStopPower";
    /**
     * 装修停复工记录
     **/
    public final static String EVENTTAGS_CRM_GetDecorationRecordsStop = "eventTagsGetDecorationRecordsStop";
    /**
     * Restart-record tag paired with the stop-record tag above. The two values differ only in
     * "Stop" versus "ReStart", keeping the capital "S" in "ReStart".
     */
    public final static String EVENTTAGS_CRM_GetDecorationRecordsReStart = "eventTagsGetDecorationRecordsReStart";
    /**
     * 一次性审批通过不通过
     **/
    public final static String EVENTTAGS_CRM_SubmitApprovalNew = "eventTagsCRMSubmitApprovalNew";

    /**
     * 根据Code获取
     **/
    public final static String EVENTTAGS_CRM_GetReservationDetail = "eventTagsCRMGetReservationDetail";

    /**
     * 根据Code获取
     **/
    public final static String EVENTTAGS_CRM_GetReservationHistoryList = "eventTagsCRMGetReservationHistoryList";

    /**
     * 电子访客
     **/
    public final static String EVENTTAGS_CRM_VisitorLet_ChangeStatus = "eventTagsGetVisitorLetChangeStatus";
    /**
     * Status-change tag for the move-house flow. Visitor pass, move house and article move each
     * get one status-change tag and one confirm-code tag, six in all.
     */
    public final static String EVENTTAGS_CRM_MoveHouse_ChangeStatus = "eventTagsMoveHouseChangeStatus";
    /**
     * Status-change tag for article move-out, the third of the status-change trio.
     */
    public final static String EVENTTAGS_CRM_ArticleMove_ChangeStatus = "eventTagsArticleMoveChangeStatus";
    /**
     * Confirm-code tag for visitor passes. Its value keeps "Get" inside
     * ("eventTagsGetVisitorLetConfirmCode"), unlike the move-house and article-move confirm-code
     * values.
     */
    public final static String EVENTTAGS_CRM_VisitorLet_ConfirmCode = "eventTagsGetVisitorLetConfirmCode";
    /**
     * Confirm-code tag for move house, with no "Get" in its value.
     */
    public final static String EVENTTAGS_CRM_MoveHouse_ConfirmCode = "eventTagsMoveHouseConfirmCode";
    /**
     * Confirm-code tag for article move, built the same way as the move-house one.
     */
    public final static String EVENTTAGS_CRM_ArticleMove_ConfirmCode = "eventTagsArticleMoveConfirmCode";
    /**
     * Tag for checking a visitor by code. It is separate from the confirm-code tags above.
     */
    public final static String EVENTTAGS_CRM_VisitorCheckByCode = "eventTagsVisitorCheckByCode";
    /**
     * Tag for the not-passed outcome of the check-room user order. No pass counterpart is declared
     * in this class.
     */
    public final static String EVENTTAGS_CRM_CheckRoomUserOrderNotPass = "eventTagsCheckRoomUserOrderNotPass";
    /**
     * Order-confirm tag for move house. It is distinct from the move-house confirm-code tag, whose
     * value ends in "ConfirmCode".
     */
    public final static String EVENTTAGS_CRM_MoveHouseOrderConfirm = "eventTagsMoveHouseOrderConfirm";
    /**
     * Order-confirm tag for article move, matching the move-house order-confirm tag above.
     */
    public final static String EVENTTAGS_CRM_ArticleMoveOrderConfirm = "eventTagsArticleMoveOrderConfirm";
    /**
     * 创建搬家单、物品搬出单
     **/
    public final static String EVENTTAGS_CRM_MoveHouseOrderCreate = "eventTagsMoveHouseOrderCreate";
    /**
     * Article-move counterpart of the move-house create tag just above; both tags share the doc
     * comment above them.
     */
    public final static String EVENTTAGS_CRM_ArticleMoveOrderCreate = "eventTagsArticleMoveOrderCreate";
    /**
     * List tag for visitor passes. The next three tags fetch one visitor-pass, move-house or
     * article-move record by id.
     */
    public final static String EVENTTAGS_CRM_GetVisitorLetList = "eventTagsGetVisitorLetList";
    /**
     * Detail-by-id tag for a visitor pass. Its value keeps "GetVisitorLetDetailById" in that
     * order.
     */
    public final static String EVENTTAGS_CRM_GetVisitorLetDetailById = "eventTagsGetVisitorLetDetailById";
    /**
     * Detail-by-id tag for move house. The value puts "GetDetailById" after the entity name, not
     * before it as in the visitor-pass tag.
     */
    public final static String EVENTTAGS_CRM_MoveHouseGetDetailById = "eventTagsMoveHouseGetDetailById";
    /**
     * Detail-by-id tag for article move, ordered like the move-house one.
     */
    public final static String EVENTTAGS_CRM_ArticleMoveGetDetailById = "eventTagsArticleMoveGetDetailById";

    /**
     * 版本更新
     **/
    public static final String EVENTTAGS_CRM_GetLastData = "eventTagsCRMGetLastData";

    /**
     * 批量共修审批数据
     **/

    public static final String EVENTTAGS_CRM_GetBatchApprovalDetail = "eventTagsGetBatchApprovalDetail";

    /**
     * 二次释放审批数据
     **/

    public static final String EVENTTAGS_CRM_GetDeleteApprovalDetail = "eventTagsGetDeleteApprovalDetail";

    /**
     * 户化审批数据
     **/

    public static final String EVENTTAGS_CRM_GetSingleApprovalDetail = "eventTagsGetSingleApprovalDetail ";

    /**
     * 批量户化
     **/

    public static final String EVENTTAGS_CRM_getBatachHouseInfoApprovalDeal = "eventTagsgetBatachHouseInfoApprovalDeal";
    /**
     * 户化
     **/

    public static final String EVENTTAGS_CRM_getSingleHouseInfoApprovalDeal = "eventTagsgetSingleHouseInfoApprovalDeal";
    /**
     * 删除户信息审批处理
     **/

    public static final String EVENTTAGS_CRM_getDeleteHouseInfoApprovalDeal = "eventTagsgetDeleteHouseInfoApprovalDeal";

    /** ############## 上报问题历史记录 ############## */
    /**
     * 获取上报问题历史记录列表（本地缓存离线）
     **/
    public final static String EVENTTAGS_CRM_GetHistoryOrdersBySearch = "eventTagsGetHistoryOrdersBySearch";
    /**
     * 获取上报问题历史记录列表（本地缓存在线）
     **/
    public final static String EVENTTAGS_CRM_GetHistoryMemberOrdersBySearch = "eventTagsCRMGetHistoryMemberOrdersBySearch";

    /**
     * 根据ID获取问题单详情
     **/
    public final static String EVENTTAGS_CRM_GetDetail = "eventTagsCRMGetDetail";

    /** ############## 上报问题历史记录 ############## */

    /** ############## 租客信息 Begin ############# */
    /**
     * 获取租客信息列表
     **/
    public final static String EVENTTAGS_CRM_GetAllOwnersInfo = "eventTagsCRMGetAllOwnersInfo";

    /**
     * Search tag within the tenant info section. It is separate from the full owner-list tag above
     * it.
     */
    public final static String EVENTTAGS_CRM_SearchOwners = "eventTagsCRMSearchOwners";
    /** ############## 租客信息 End ############# */
    /** ############## 楼号信息 ############## */
    public final static String EVENTTAGS_CRM_ListhouseBasic = "eventTagsCRMListhouseBasic";
    /** ############## 楼号信息 END ############## */
    public final static String EVENTTAGS_CRM_GetIntakeManageList = "eventTagsCRMGetIntakeManageList";
    /**
     * Query variant of the intake management list tag. The underscore in the field name is not in
     * the value, which ends "ListQuery".
     */
    public final static String EVENTTAGS_CRM_GetIntakeManageList_Query = "eventTagsCRMGetIntakeManageListQuery";

    /**
     * 获取投诉历史记录
     **/
    public final static String EVENTTAGS_ComplaintGetHistoryOrdersNew = "eventTagsComplaintGetHistoryOrdersNew";
    /**
     * Tag for complaints waiting to be handled. Its value uses the "eventTagsComplaint" prefix,
     * like the history tags beside it.
     */
    public final static String EVENTTAGS_ComplaintGetWaitTodoOrder = "eventTagsComplaintGetWaitTodoOrder";
    /**
     * Complaint history search tag. Its value differs from the generic
     * "eventTagsGetHistoryOrdersBySearch" only by "Complaint", so the two searches stay separate.
     */
    public final static String EVENTTAGS_Complaint_GetHistoryOrdersBySearch = "eventTagsComplaintGetHistoryOrdersBySearch";
    /**
     * 获取咨询历史记录
     **/
    public final static String EVENTTAGS_Inquiry_GetHistoryOrdersNew = "eventTagsInquiryGetHistoryOrdersNew";
    /**
     * 获取报修历史记录
     **/
    public final static String EVENTTAGS_RepairGetHistoryOrdersNew = "eventTagsRepairGetHistoryOrdersNew";

    /**
     * 分配投诉工单
     **/
    public final static String EVENTTAGS_AssignComplaintOrder = "eventTagsAssignComplaintOrder";
    /**
     * 创建报修工单
     **/
    public final static String EVENTTAGS_CreateRepairOrder = "eventTagsCreateRepairOrder";
    /**
     * 创建报修单
     **/
    public final static String EVENTTAGS_CRM_CreatRepairOrder = "eventTagsCreatRepairOrder";
    /**
     * Variant of the create-repair tag above, with "Refusadd" appended. The plain
     * "eventTagsCreatRepairOrder" differs from "eventTagsCreateRepairOrder" only by the missing
     * "e", so those are two separate keys.
     */
    public final static String EVENTTAGS_CRM_CreatRepairOrder_Refusadd = "eventTagsCreatRepairOrderRefusadd";
    /** ############## 租客信息审批列表 ############# */
    public final static String EVENTTAGS_CRM_GetIntakeDetail = "eventTagsCRMGetIntakeDetail";
    /**
     * Intake history detail list tag, between the single-detail tag above and the history list tag
     * below.
     */
    public final static String EVENTTAGS_CRM_GetIntakeHistoryDetailList = "eventTagsCRMGetIntakeHistoryDetailList";
    /**
     * Intake history list tag. Its value differs from the detail-list tag only by the missing
     * "Detail".
     */
    public final static String EVENTTAGS_CRM_GetIntakeHistoryList = "eventTagsCRMGetIntakeHistoryList";
    /** ############## 预约入伙 ############# */
    public final static String EVENTTAGS_CRM_GetReservationList = "eventTagsCRMGetReservationList";
    /**
     * 新建便签
     **/
    public final static String EVENTTAGS_CRM_CreateNote = "eventTagsCRMCreateNote";
    /**
     * 获取便签列表
     **/
    public final static String EVENTTAGS_CRM_GetNoteList = "eventTagsCRMGetNoteList";
    /**
     * 查看便签详情
     **/
    public final static String EVENTTAGS_CRM_LookNoteDetail = "eventTagsCRMLookNoteDetail";
    /**
     * 批量删除本地便签
     **/
    public final static String EVENTTAGS_CRM_DeleteCacheNote = "eventTagsCRMDeleteCacheNote";
    /** ################## 便签 ################# */

    /** ############## 我的报修 ############# */
    /**
     * 获取报修详情
     **/
    public final static String EVENTTAGS_RepairGetRepairOrder = "eventTagsRepairGetRepairOrder";
    /**
     * 重新派单
     **/
    public final static String EVENTTAGS_RepairShiftRepairOrder = "eventTagsShiftRepairOrder";
    /**
     * 待处理报修
     **/
    public final static String EVENTTAGS_RepairGetWaitDealRepairOrder = "eventTagsRepairGetWaitDealRepairOrder";
    /**
     * 处理工单
     **/
    public final static String EVENTTAGS_RepairProcessRepairOrder = "eventTagsProcessRepairOrder";
    /**
     * 获取我的报修工单的历史报修
     **/
    public final static String EVENTTAGS_GetHistoryRepairOrder = "eventTagsGetHistoryRepairOrder";

    /**
     * 获取待处理报修数量
     **/
    public final static String EVENTTAGS_CRM_GetWaitTodoMemberOrders = "eventTagsCRMGetWaitTodoMemberOrders";
    /** ############## 我的报修 ############# */
    /** ############## 我的投诉开始 ############# */
    /**
     * 创建投诉单
     **/
    public final static String EVENTTAGS_CreateComplaintOrder = "eventTagsCreateComplaintOrder";
    /**
     * 获取待分配投诉单
     **/
    public final static String EVENTTAGS_GetDistributeComplaintOrder = "eventTagsGetDistributeComplaintOrder";
    /**
     * 获取待处理投诉单
     **/
    public final static String EVENTTAGS_GetProcessComplaintOrder = "eventTagsGetProcessComplaintOrder";
    /**
     * 获取投诉详情
     **/
    public final static String EVENTTAGS_GetProcessingComplaintOrder = "eventTagsGetProcessingComplaintOrder";
    /**
     * 获取待巡检投诉列表
     **/
    public final static String EVENTTAGS_GetReceivedComplaintOrder = "eventTagsGetReceivedComplaintOrder";
    /**
     * 处理投诉
     **/
    public final static String EVENTTAGS_ProcessComplaintOrder = "eventTagsProcessComplaintOrder";
    /**
     * 我的投诉历史记录
     **/
    public final static String EVENTTAGS_GetHistoryComplaintOrder = "eventTagsGetHistoryComplaintOrder";
    /**
     * 获取跟进记录列表
     **/
    public final static String EVENTTAGS_GetFollowRecordList = "eventTagsGetFollowRecordList";
    /**
     * 获取回访
     **/
    public final static String EVENTTAGS_GetRevist = "eventTagsGetRevist";
    /**
     * 获取接收人
     **/
    public final static String EVENTTAGS_GetReceivers = "eventTagsGetReceivers";

    /**
     * 带处理数量
     **/
    public final static String EVENTTAGS_CRM_GetOwnerOrders = "eventTagsCRMGetOwnerOrders";
    /** ############## 我的投诉结束 ############# */

    public final static String EVENTTAGS_GetDecorationList = "eventTagsGetDecorationList";
    /**
     * Decoration application list tag. It keeps "CRM" in its value, unlike the decoration list tag
     * above it.
     */
    public final static String EVENTTAGS_CRM_GetDecorationAppList = "eventTagsCRMGetDecorationAppList";
    /** ################## 咨询 ################# */

    /**
     * 新建咨询单
     **/
    public final static String EVENTTAGS_CreateInquiryOrder = "eventTagsCreateInquiryOrder";

    /**
     * 获取待办咨询单列表
     **/
    public final static String EVENTTAGS_GetWaitTodoInquiryOrders = "eventTagsGetWaitTodoInquiryOrders";

    /**
     * 接单 - 获取咨询详情
     **/
    public final static String EVENTTAGS_GetInquiryOrder = "eventTagsGetInquiryOrder";
    /**
     * 处理咨询单
     **/
    public final static String EVENTTAGS_ProcessInquiryOrder = "eventTagsProcessInquiryOrder";
    /**
     * 历史咨询单
     **/
    public final static String EVENTTAGS_GetHistoryInquiryOrders = "eventTagsGetHistoryInquiryOrders";
    /** ################## 咨询 ################# */

    /**
     * 获取待确认接待登记
     **/
    public final static String EVENTTAGS_CRM_GetAcceptanceBeConfirmedOrdersBySearch = "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch";
    /**
     * 获取历史接待登记记录
     **/
    public final static String EVENTTAGS_CRM_GetAcceptanceHistoryOrdersBySearch = "eventTagsCRMGetAcceptanceHistoryOrdersBySearch";
    /**
     * 获取待确认单
     **/
    public final static String EVENTTAGS_CRM_GetBeConfirmedOrdersBySearch = "eventTagsGetBeConfirmedOrdersBySearch";
    /**
     * 获取历史装修单
     **/
    public final static String EVENTTAGS_CRM_GetHistoryDecorationOrdersBySearch = "eventTagsGetHistoryDecorationOrdersBySearch";
    /**
     * 获取待办装修单
     **/
    public final static String EVENTTAGS_CRM_GetWaitTodoDecorationOrder = "eventTagsGetWaitTodoDecorationOrder";
    /**
     * 获取历史搬家单
     **/
    public final static String EVENTTAGS_CRM_GetHistoryMoveHouseOrders = "eventTagsGetHistoryMoveHouseOrders";
    /**
     * 提交装修检查
     **/
    public final static String EVENTTAGS_CRM_SubmitDecorationCheckByCode = "eventTagsCRMSubmitDecorationCheckByCode";

    /**
     * 根据Code获取装修检查详情
     **/
    public final static String EVENTTAGS_CRM_GetDecorationCheckDetailByCode = "eventTagsCRMGetDecorationCheckDetailByCode";
    /**
     * 根据企业ID获取是否可营业
     **/
    public final static String EVENTTAGS_CRM_CheckStatusByEstateId = "eventTagsCheckStatusByEstateId";

    /**
     * 根据Code获取是否显示
     **/
    public final static String EVENTTAGS_GetIsDisplayByCode = "eventTagsGetIsDisplayByCode";
    /**
     * 根据户内ID获取其归属业主
     **/
    public final static String EVENTTAGS_GetOwnersByHouseId = "eventTagsGetOwnersByHouseId";

    /**
     * 获取工单处理人
     **/
    public final static String EVENTTAGS_CRM_GetOrderDealMan = "eventTagsCRMGetOrderDealMan";
    /**
     * 获取接管项目
     **/
    public final static String EVENTTAGS_CRM_GetProjects = "eventTagsCRMGetProjects";
    /**
     * 原接管项目
     **/
    public final static String EVENTTAGS_CRM_GetProjects_local = "eventTagsCRMGetProjects_local";
    /**
     * 提交接管数据
     **/
    public final static String EVENTTAGS_CRM_CommitAcceptData = "eventTagsCRMCommitAcceptData";
    /**
     * 提交数据
     **/
    public final static String EVENTTAGS_CRM_CommitData = "eventTagsCRMCommitData";
    /**
     * 获取检修单历史记录
     **/
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderListHistory = "eventTagsGetCheckHouseRepairOrderListHistory";

    /**
     * 获取接待登记
     **/
    public final static String EVENTTAGS_CRM_CheckList = "eventTagsCRMCheckList";
    /**
     * 检修
     **/
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderList = "eventTagsGetCheckHouseRepairOrderList";
    /**
     * Detail tag for a check-house repair order, following the list tag above. Neither value has
     * "CRM".
     */
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderDetail = "eventTagsGetCheckHouseRepairOrderDetail";
    /**
     * Tag for dealing with a new check-house repair order.
     */
    public final static String EVENTTAGS_CRM_DealCheckHouseNewRepairOrder = "eventTagsDealCheckHouseNewRepairOrder";
    /**
     * Tag for dealing with a check-house order that is waiting for confirmation. It is separate
     * from the new-order deal tag above.
     */
    public final static String EVENTTAGS_CRM_DealCheckHouseWaitToConfirmOrder = "eventTagsDealCheckHouseWaitToConfirmOrder";
    /**
     * 读表
     **/
    public final static String EVENTTAGS_CRM_CommitMeterData = "eventTagsCRMCommitMeterData";
    /**
     * 获取空房提醒详情
     **/
    public final static String EVENTTAGS_CRM_EmptyHouse_GetEmptyHouseDetailByCode = "eventTagsCRMGetEmptyHouseDetailByCode";

    /**
     * Tag for committing detail info, declared "static final" in that order. The order has no
     * effect on how the constant behaves.
     */
    public static final String EVENTTAGS_CommitDetailInfo = "eventTagsCommitDetailInfo";
    /**
     * Repair assignment tag. Its value drops "Repair" from the front, giving
     * "eventTagsAssignRepairOrder", which is still distinct from "eventTagsAssignComplaintOrder".
     */
    public static final String EVENTTAGS_RepairAssignRepairOrder = "eventTagsAssignRepairOrder";

    /** ############# 新建火警警情（复杂型） */
    public final static String EVENTTAGS_CRM_CreateFireOrder = "eventTagsCRMCreateFireOrder";
}
