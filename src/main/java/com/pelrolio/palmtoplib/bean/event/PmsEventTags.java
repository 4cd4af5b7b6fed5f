/*
 * Public string constants that tag the PMS order requests and their results. They are grouped by
 * banner comments into alarm and event lists, fault orders, overhaul orders, plan orders,
 * equipment checks, repair records, inspections, suppliers, facility checks, guarantee questions
 * and dispatch orders. The file has no methods and no mutable state. Each field is a compile-time
 * constant, so Java copies its text into every class that reads it, and changing a value means
 * rebuilding those classes. Two constants with equal text could not be told apart by any code that
 * compares tags by value.
 */
package com.pelrolio.palmtoplib.bean.event;

/**
 * Holds only static members, so every tag is read through the class name and no instance is ever
 * needed.
 */
public class PmsEventTags {

	// doCommitQuestionInfo
	public static final String EVENTTAGS_PMS_Pms_commitQuestionInfo = "eventTagsCommitQuestionInfo";
	// getQuestionresult
	public static final String EVENTTAGS_PMS_Pms_getQuestionCreater = "eventTagsGetQuestionresult";
	// GetQuestionSymptoms
	public static final String EVENTTAGS_PMS_Pms_getQuestionSymptom = "eventTagsGetQuestionSymptom";
	/**
	 * Tag for querying an object. Like the tags above it, the value leaves out the Pms_ part of
	 * the name, so search for the literal rather than the constant name.
	 */
	public static final String EVENTTAGS_PMS_Pms_queryObject = "eventTagsQueryObject";

	//act get workflow track data
	public static final String EVENTTAGS_PMS_GetWorkFlowTrackData = "eventTagsGetWorkFlowTrackData";

	/**
	 * One tag covers the detail of both event and alarm orders, so the tag alone does not say
	 * which kind was fetched.
	 */
	public static final String EVENTTAGS_PMS_GetEventOrAlarmOrderDetail = "eventTagsGetEventOrAlarmOrderDetail";
	/**
	 * Tag for the event list, kept apart from the alarm-list tags that follow.
	 */
	public static final String EVENTTAGS_PMS_GetEventList = "eventTagsGetEventList";
	/**
	 * This alarm tag uses the EVENTTAGS_Alarm prefix rather than EVENTTAGS_PMS, and its value
	 * carries neither prefix.
	 */
	public static final String EVENTTAGS_Alarm_GetAllOfAlarm = "eventTagsGetAllOfAlarm";
	/**
	 * Tag for declining to handle an alarm order. Both the name and the value spell it Fefuse, so
	 * text matching must use that exact spelling.
	 */
	public static final String EVENTTAGS_PMS_FefuseDealAlarmOrder = "eventTagsFefuseDealAlarmOrder";
	/**
	 * Tag for handling an alarm by creating a dispatch from it.
	 */
	public static final String EVENTTAGS_PMS_DealAlarmCreateDistribute = "eventTagsDealAlarmCreateDistribute";
	/**
	 * Tag for the ignored-alarm list. The spelling Igone appears in both the name and the value.
	 */
	public static final String EVENTTAGS_PMS_GetIgoneAlarmList = "eventTagsGetIgoneAlarmList";
	/**
	 * Tag for the unprocessed-alarm list. Together with the ignored and processed lists, each of
	 * the three alarm states has its own tag.
	 */
	public static final String EVENTTAGS_PMS_GetUnProcessAlarmList = "eventTagsGetUnProcessAlarmList";
	/**
	 * The value reads eventTagsGetGetProcessedAlarmList, with Get twice, so it does not follow the
	 * constant name. Match it by the literal.
	 */
	public static final String EVENTTAGS_PMS_GetProcessedAlarmList = "eventTagsGetGetProcessedAlarmList";
/*****************************************故障工单*************************************************************/
	/**
	 * 故障工单-获取故障总单
	 * FailOrder/GetOrdersByUserNew
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetOrdersByUserNew = "eventTagsFailOrderGetOrdersByUserNew";

	/**
	 * 故障工单-获取故障历史记录
	 * FailOrder/GetFailOrderHistoryList
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetFailOrderHistoryList = "eventTagsFailOrderGetFailOrderHistoryList";

	/**
	 * 故障工单-获取通知单详情
	 * FailNotice/GetFailNoticeNew
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetFailNoticeNew = "eventTagsFailOrderGetFailNoticeNew";

	/**
	 * 故障工单-检查通知单
	 * FailOrder/Check
	 */
	public static final String EVENTTAGS_PMS_FailOrder_Check = "eventTagsFailOrderCheck";

	/**
	 * 故障工单-退回，完成或执行 通知单
	 * FailOrder/Deal
	 */
	public static final String EVENTTAGS_PMS_FailOrder_Deal = "eventTagsFailOrderDeal";

	/**
	 * 获取被检查项目
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetInspected = "eventTagsFailOrderGetInspected";

	/**
	 * 获取被检查项目-事件为检查
	 */
	public static final String EVENTTAGS_PMS_FailOrder_CreateCorrectNotice = "eventTagsFailOrderCreateCorrectNotice";

	/**
	 * 获取被检查项目-事件为整改
	 */
	public static final String EVENTTAGS_PMS_FailOrder_CreateFailNotice = "eventTagsFailOrderCreateFailNotice";

	/**
	 * 获取被检查项目-事件为故障
	 */
	public static final String EVENTTAGS_PMS_FailOrder_CreateFailDeal = "eventTagsFailOrderCreateFailDeal";

	/**
	 * 单独创建整改通知单
	 */
	public static final String EVENTTAGS_PMS_FailOrder_AloneCreateCorrectNotice = "eventTagsFailOrderAloneCreateCorrectNotice";

	/**
	 * 单独创建故障通知单
	 */
	public static final String EVENTTAGS_PMS_FailOrder_AloneCreateFailNotice = "eventTagsFailOrderAloneCreateFailNotice";

	/**
	 * 单独创建故障处理
	 */
	public static final String EVENTTAGS_PMS_FailOrder_AloneCreateFailDeal = "eventTagsFailOrderAloneCreateFailDeal";

	/*****************************************检修工单************************************************/
	public static final String EVENTTAGS_PMS_Quality_GetQualityOrdersByUserNew = "eventTagsQualityGetQualityOrdersByUserNew";
	/**
	 * Overhaul order history list, kept separate from the open-order tag above it.
	 */
	public static final String EVENTTAGS_PMS_Quality_GetQualityOrderHistoryList = "eventTagsQualityGetQualityOrderHistoryList";
	/**
	 * Overhaul order detail.
	 */
	public static final String EVENTTAGS_PMS_Quality_GetQualityOrderDetail = "eventTagsQualityGetQualityOrderDetail";
	/**
	 * Overhaul order handling. Its name uses QualityOrder where its neighbours use Quality.
	 */
	public static final String EVENTTAGS_PMS_QualityOrder_Deal = "eventTagsQualityOrderDeal";
	/**
	 * Filed under the overhaul heading, yet neither its name nor its value carries the Quality
	 * part.
	 */
	public static final String EVENTTAGS_PMS_CheckAvaliableObject = "eventTagsCheckAvaliableObject";


	/*****************************************事件工单************************************************/
	/**
	 * 事件工单-获取事件总单
	 * PlanOrder/GetAllWorkOrdersByUser
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetAllWorkOrdersByUser = "eventTagsPlanOrderGetAllWorkOrdersByUser";

	/**
	 * 事件工单-按用户获取工单
	 * PlanOrder/GetOrdersByUser
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetOrdersByUser = "eventTagsPlanOrderGetOrdersByUser";

	/**
	 * 事件工单-获取事件工单详情
	 * PlanOrder/GetDtoByIdNew
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetDtoByIdNew = "eventTagsPlanOrderGetDtoByIdNew";

	/**
	 * 事件工单-获取当前处理人
	 * PlanOrder/GetOrderDealers
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetOrderDealers = "eventTagsPlanOrderGetOrderDealers";

	/**
	 * 事件工单-路线流转发送下一步
	 * PlanOrder/ShiftPMOrder
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_ShiftPMOrder = "eventTagsPlanOrderShiftPMOrder";

	/**
	 * 事件工单-获取历史工单
	 * PlanOrder/GetWorkHistoryNew
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetWorkHistoryNew = "eventTagsPlanOrderGetWorkHistoryNew";


	/**
	 *  GetWorkHistoryCount
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetWorkHistoryCount = "eventTagsPlanOrderGetWorkHistoryCount";

	/**
	 * 事件工单-处理工单
	 * PlanOrder/Deal
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_Deal = "eventTagsPlanOrderDeal";

	/**
	 * 获取事件对象
	 * GetAvaliableObject
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetAvaliableObject = "eventTagsPlanOrderGetAvaliableObject";

	/**
	 * 按编码获取对象
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetObjectByCode = "eventTagsGetObjectByCode";

	/**
	 * 校验权限
	 * PlanOrder/IsAuth
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_IsAuth = "eventTagsPlanOrderIsAuth";

	/**
	 * 获取维修人员
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetShiftUsers = "eventTagsPlanOrderGetShiftUsers";

	/**
	 * 事件工单-改派
	 * PlanOrder/SetOrderExecutor
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_SetOrderExecutor = "eventTagsPlanOrderSetOrderExecutor";

	/**
	 * 事件工单-历史工单获取
	 *  PlanOrder/GetPlanOrderList
	 */
	public static final String EVENTTAGS_PMS_PlanOrder_GetPlanOrderList = "eventTagsPlanOrderGetPlanOrderList";


	/**
	 * Equipment check history. Its value differs from the next tag's value only by the History
	 * suffix, so a prefix match on eventTagsGetEquipmentCheck would hit both tags.
	 */
	public static final String EVENTTAGS_PMS_GetEquipmentCheckHistory = "eventTagsGetEquipmentCheckHistory";

	/**
	 * Equipment check tag, the shorter value of the pair.
	 */
	public static final String EVENTTAGS_PMS_GetEquipmentCheck = "eventTagsGetEquipmentCheck";


	/**
	 * 获得报修单 by code
	 */
	public static final String EVENTTAGS_PMS_GetOrderListByCode = "eventTagsGetOrderListByCode";


	/*****************************************维修工单************************************************/
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUsers = "eventTagsMaintenanceRecordGetUsers";
	//GetDtoByIdNew
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetDtoByIdNew = "eventTagsMaintenanceRecordGetDtoByIdNew";
	//获取维修单总单
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetRecordsOrdersList= "eventTagsMaintenanceRecordGetRecordsOrdersList";
	// RecordsHistoryList
	public static final String EVENTTAGS_PMS_MaintenanceRecord_RecordsHistoryList = "eventTagsMaintenanceRecordRecordsHistoryList";
	/**
	 * 数据收集  卡号查询
	 */
	public static final String EVENTTAGS_PMS_DataCollect_DataCollectByCode = "eventTagsDataCollectByCode";

	/**
	 * 数据收集 提交详情
	 */
	public static final String EVENTTAGS_PMS_DataCollect_CommitDataCollectByCode = "eventTagsCommitDataCollectByCode";

	/**
	 * 维修单 提交小区确认
	 */
	public static final String EVENTTAGS_PMS_commitBuildUnitConfirm = "eventTagsCommitBuildUnitConfirm";

	/**
	 * 维修单 提交验收确认
	 */
	public static final String EVENTTAGS_PMS_commitGuaranteeUnitContirm = "eventTagsCommitGuaranteeUnitContirm";


	/**
	 * MaintenanceRecord/CreateMaintenanceRecord
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_CreateMaintenanceRecord = "eventTagsMaintenanceRecordCreateMaintenanceRecord";

	/**
	 * MaintenanceRecord/GetPreCheck
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetPreCheck = "eventTagsMaintenanceRecordGetPreCheck";

	/**
	 * App/GetMaintenanceUnit/1
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetMaintenanceUnit_build = "eventTagsMaintenanceRecordGetMaintenanceUnitBuild";

	/**
	 * App/GetMaintenanceUnit/2
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetMaintenanceUnit_guaranteeUnit = "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit";

	/**
	 * App/GetUnitUser/1
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUnitUser_buildUnit = "eventTagsMaintenanceRecordGetUnitUserBuildUnit";

	/**
	 * App/GetUnitUser/2
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUnitUser_guaranteeUnit = "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit";

	/**
	 * MaintenanceRecord/SetArgument
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_SetArgument = "eventTagsMaintenanceRecordSetArgument";

	/**
	 * MaintenanceRecord/Solving
	 */
	public static final String EVENTTAGS_PMS_MaintenanceRecord_Solving = "eventTagsMaintenanceRecordSolving";

	/**
	 *  FailOrder/GetContractType
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetContractType = "eventTagsFailOrderGetContractType";

	/**
	 * FailOrder/GetDeductionLevel
	 */
	public static final String EVENTTAGS_PMS_FailOrder_GetDeductionLevel = "eventTagsFailOrderGetDeductionLevel";

	/*****************************巡检工单***********************************************************/
	/**
	 *pms 巡检单详情 Inspection/GetDtoById
	 */
	public static final String EVENTTAGS_PMS_Inspection_GetDtoById = "eventTagsInspectionGetDtoById";
	/**
	 * 获取巡检待办单 Inspection/GetInspectionOrdersBySearch
	 */
	public static final String EVENTTAGS_PMS_GetInspectionOrdersBySearch = "eventTagsGetInspectionOrdersBySearch";
	/**
	 *巡检单历史记录  Inspection/GetHistoryInspectionOrdersBySearch
	 */
	public static final String EVENTTAGS_PMS_Inspection_GetHistoryInspectionOrdersBySearch = "eventTagsInspectionGetHistoryInspectionOrdersBySearch";
	/**
	 *巡检单  Inspection//GetDetailById
	 */
	public static final String EVENTTAGS_PMS_Inspection_GetDetailById = "eventTagsInspectionGetDetailById";


	// 工单预览
	public static final String EVENTTAGS_PMS_GetWorkPreviewMenu = "eventTagsGetWorkPreviewMenu";
	/**
	 * Pairs with the preview menu tag above it: that one names the menu request and this one the
	 * list request.
	 */
	public static final String EVENTTAGS_PMS_GetWorkPreviewList = "eventTagsGetWorkPreviewList";

	/*****************************配件/供应商***********************************************************/
	public static final String EVENTTAGS_PMS_Supplier_GetSupplierInfo = "eventTagsSupplierGetSupplierInfo";// 获取供应商详情Supplier/GetSupplierInfo
	/**
	 * Per its trailing note, one tag serves both current and archived suppliers, so which set was
	 * asked for is not carried by the tag.
	 */
	public static final String EVENTTAGS_PMS_Supplier_GetSuppliers = "eventTagsSupplierGetSuppliers";// 获取供应商/已归档供应商
	/**
	 * Tag for the staff of a supplier unit.
	 */
	public static final String EVENTTAGS_PMS_Supplier_GetUserBySupplierUnit = "eventTagsSupplierGetUserBySupplierUnit";// 获取供应商员工

	/**
	 * Supplier list for purchase approval. The New suffix in both name and value keeps it distinct
	 * from the plain supplier list tag.
	 */
	public static final String EVENTTAGS_PMS_Supplier_GetSuppliersNew = "eventTagsSupplierGetSuppliersNew";// 获取供应商(采购审批申请)
	/**
	 * Tag for object information in the instrument area.
	 */
	public static final String EVENTTAGS_PMS_Instrument_GetObject="eventTagsInstrumentGetObject";//获取对象信息


	/*****************************设施巡检***********************************************************/
	public static final String EVENTTAGS_PMS_FacilitieCheck_FacilitieCheckByCode = "eventTagsFacilitieCheckByCode";// 设施巡检
	/**
	 * To-do list of daily check orders. This tag and the next three split to-do against history
	 * and list against detail, one tag for each of the four combinations.
	 */
	public static final String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyCheckOrdersByUser = "eventTagsDailyCheckGetIntelligenceDailyCheckOrdersByUser";// 获取待办工单列表
	/**
	 * Detail of one to-do daily check order.
	 */
	public static final String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyCheckOrderDetailByUser = "eventTagsDailyCheckGetIntelligenceDailyCheckOrderDetailByUser";// 获取待办工单详情
	/**
	 * History list of daily check orders.
	 */
	public static final String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyHistoryOrdersByUser = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrdersByUser";// 获取历史工单列表
	/**
	 * Detail of one historical daily check order.
	 */
	public static final String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyHistoryOrderDetailByUser = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrderDetailByUser";// 获取历史工单详情
	/**
	 * Tag for handling a facility check order.
	 */
	public static final String EVENTTAGS_PMS_DailyCheckOrder_Deal = "eventTagsDailyCheckOrderDeal";// 处理设施巡检工单
	/**
	 * Search of the facility check to-do list. Its text differs from the GetEquipmentCheck tags
	 * above, so the two families never match each other by value.
	 */
	public static final String EVENTTAGS_PMS_SearchEquipmentCheckList = "eventTagsSearchEquipmentCheckList";// 设施巡检待办列表
	/**
	 * Search of the facility check history list. Its value differs from the to-do search only by
	 * History.
	 */
	public static final String EVENTTAGS_PMS_SearchEquipmentCheckHistoryList = "eventTagsSearchEquipmentCheckHistoryList";// 设施巡检历史记录列表
	//获得当前登录人的id和名称
	public static final String EVENTTAGS_PMS_GetDistributePrincipals= "eventTagsGetDistributePrincipals";

	/*****************************质保问题工单***********************************************************/
	public static final String EVENTTAGS_PMS_GuaranteeQuestion = "eventTagsGuaranteeQuestion";// 质保问题

	/**
	 * Object type tree used for guarantee questions.
	 */
	public static final String EVENTTAGS_PMS_getObjectTypeTree = "eventTagsGetObjectTypeTree";// 质保问题物业类别树

	/*****************************报事派工单***********************************************************/
	//创建报事派工单
	public static final String EVENTTAGS_PMS_DistributeOrder_Create = "eventTagsDistributeOrderCreate";
	//报事派工单详情
	public static final String EVENTTAGS_PMS_DistributeOrder_GetDetailById = "eventTagsDistributeOrderGetDetailById";
	//获取报事派工单处理人
	public static final String EVENTTAGS_PMS_DistributeOrder_GetOrderDealers = "eventTagsDistributeOrderGetOrderDealers";
	//获取报事派工单负责人
	public static final String EVENTTAGS_PMS_DistributeOrder_GetOrderPrincipals = "eventTagsDistributeOrderGetOrderPrincipals";
	//报事派工单处理
	public static final String EVENTTAGS_PMS_DistributeOrder_Deal = "eventTagsDistributeOrderDeal";
	//报事派工单历史记录查询
	public static final String EVENTTAGS_PMS_DistributeOrder_GetHistroyOrdersBySearch= "eventTagsDistributeOrderGetHistroyOrdersBySearch";
	//进行中报事派工单查询
	public static final String EVENTTAGS_PMS_DistributeOrder_GetOrdersBySearch= "eventTagsDistributeOrderGetOrdersBySearch";
	//获取服务员列表 头部安排
	public static final String EVENTTAGS_PMS_DistributeOrder_HeadSet = "eventTagsDistributeOrderHeadSet";
	//转派工单
	public static final String EVENTTAGS_PMS_DistributeOrder_TransferOrder= "eventTagsDistributeOrderTransferOrder";

	/*****************************外呼***********************************************************/
	public static final String EVENTTAGS_PMS_DistributeOrder_Check = "eventTagsDistributeOrderCheck";//审核



	//完成工单
	public static final String EVENTTAGS_PMS_completeOrder="eventTagsCompleteOrder";

	//获取工单图片列表
	public static final String EVENTTAGS_WorkOrder_GetImageList = "eventTagsGetWorkOrderImageList";



}
