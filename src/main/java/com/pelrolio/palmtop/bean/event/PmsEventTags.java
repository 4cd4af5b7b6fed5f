/*
 * Holds string tags that key PMS events: alarm lists, work, quality, fail, inspection, daily-check
 * and distribute orders, maintenance records and suppliers. Each field is a public static final
 * String set from a literal, so it is a compile-time constant. The compiler copies its value into
 * every class that reads it, so a changed value only takes effect once those classes are
 * recompiled. The class has no methods or state. Code that raises an event and code that handles
 * it agree only by naming the same field. Every value in this class is distinct from the others.
 */
package com.pelrolio.palmtop.bean.event;

/**
 * Because the fields are compile-time constants, they can serve as case labels in a switch on a
 * tag string and as annotation attribute values.
 */
public class PmsEventTags {

    /**
     * Most values here are eventTags followed by the tail of the field name with underscores
     * removed. For example, EVENTTAGS_PMS_GetOrderListByCode gives eventTagsGetOrderListByCode. No
     * value in this class carries the PMS segment.
     */
    public final static String EVENTTAGS_PMS_GetIgoneAlarmList="eventTagsGetIgoneAlarmList";
    public final static String EVENTTAGS_PMS_GetUnProcessAlarmList="eventTagsGetUnProcessAlarmList";
    /**
     * The value doubles Get (eventTagsGetGetProcessedAlarmList), so it cannot be rebuilt from the
     * field name; refer to the field instead of writing the string.
     */
    public final static String EVENTTAGS_PMS_GetProcessedAlarmList ="eventTagsGetGetProcessedAlarmList";

    public final static String EVENTTAGS_PMS_GetWorkFlowTrackData ="eventTagsGetWorkFlowTrackData";


    public final static String EVENTTAGS_PMS_GetOrderListByCode="eventTagsGetOrderListByCode";
    public final static String EVENTTAGS_PMS_GetEventList="eventTagsGetEventList";

    public final static String EVENTTAGS_PMS_DealAlarmCreateDistribute="eventTagsDealAlarmCreateDistribute";
    public final static String EVENTTAGS_PMS_FefuseDealAlarmOrder="eventTagsFefuseDealAlarmOrder";

    public final static String EVENTTAGS_PMS_GetWorkPreviewList="eventTagsGetWorkPreviewList";
    public final static String EVENTTAGS_PMS_GetWorkPreviewMenu="eventTagsGetWorkPreviewMenu";

    public final static String EVENTTAGS_PMS_GetEventOrAlarmOrderDetail="eventTagsGetEventOrAlarmOrderDetail";
    public final static String EVENTTAGS_PMS_GetInspectionOrdersBySearch="eventTagsGetInspectionOrdersBySearch";
    /**
     * This is a separate tag from EVENTTAGS_PMS_DistributeOrder_GetOrderPrincipals further down,
     * even though the names are close. This value is eventTagsGetDistributePrincipals; that one is
     * eventTagsDistributeOrderGetOrderPrincipals.
     */
    public final static String EVENTTAGS_PMS_GetDistributePrincipals="eventTagsGetDistributePrincipals";
    public final static String EVENTTAGS_PMS_completeOrder="eventTagsCompleteOrder";
    /**
     * The Pms segment in these four names is dropped from their values too, as in
     * eventTagsGetQuestionSymptom.
     */
    public final static String EVENTTAGS_PMS_Pms_getQuestionSymptom="eventTagsGetQuestionSymptom";
    /**
     * The value ends in Questionresult and does not follow the wording of the field name. A text
     * search for the value will not lead to this name, so match on the field.
     */
    public final static String EVENTTAGS_PMS_Pms_getQuestionCreater="eventTagsGetQuestionresult";
    public final static String EVENTTAGS_PMS_Pms_queryObject="eventTagsQueryObject";
    public final static String EVENTTAGS_PMS_Pms_commitQuestionInfo="eventTagsCommitQuestionInfo";
    public final static String EVENTTAGS_PMS_GuaranteeQuestion="eventTagsGuaranteeQuestion";



    /**
     * This name has no PMS segment, yet it sits in this class. Its value keeps the WorkOrder
     * segment: eventTagsGetWorkOrderImageList.
     */
    public final static String EVENTTAGS_WorkOrder_GetImageList="eventTagsGetWorkOrderImageList";


    public final static String EVENTTAGS_PMS_GetEquipmentCheck="eventTagsGetEquipmentCheck";
    public final static String EVENTTAGS_PMS_GetEquipmentCheckHistory="eventTagsGetEquipmentCheckHistory";
    public final static String EVENTTAGS_PMS_SearchEquipmentCheckList="eventTagsSearchEquipmentCheckList";
    public final static String EVENTTAGS_PMS_SearchEquipmentCheckHistoryList="eventTagsSearchEquipmentCheckHistoryList";

    /**
     * Unlike the unsegmented tags above, this value keeps its group segment:
     * eventTagsInstrumentGetObject.
     */
    public final static String EVENTTAGS_PMS_Instrument_GetObject = "eventTagsInstrumentGetObject";
    public final static String EVENTTAGS_PMS_CheckAvaliableObject="eventTagsCheckAvaliableObject";
    public final static String EVENTTAGS_PMS_CommitCheckData="eventTagsCommitCheckData";

    //数据采集
    public final static String EVENTTAGS_PMS_DataCollect_DataCollectByCode = "eventTagsDataCollectByCode";
    public final static String EVENTTAGS_PMS_DataCollect_CommitDataCollectByCode = "eventTagsCommitDataCollectByCode";

    //对象类型列表
    public final static String EVENTTAGS_PMS_getObjectTypeTree = "eventTagsGetObjectTypeTree";
    //根据对象名称查询对象
    public final static String EVENTTAGS_PMS_PlanOrder_GetObjectByCode = "eventTagsGetObjectByCode";

    public final static String EVENTTAGS_Alarm_GetAllOfAlarm ="eventTagsGetAllOfAlarm";
    /**
     * 首单页面各个模块数据的同步和查询
     */
    //报修单
    public final static String EVENTTAGS_PMS_Quality_GetQualityOrdersByUserNew = "eventTagsQualityGetQualityOrdersByUserNew";
    public final static String EVENTTAGS_PMS_Quality_GetQualityOrderDetail ="eventTagsQualityGetQualityOrderDetail";
    public final static String EVENTTAGS_PMS_Quality_GetQualityOrderHistoryList = "eventTagsQualityGetQualityOrderHistoryList";
    //工作单
    public final static String EVENTTAGS_PMS_PlanOrder_GetAllWorkOrdersByUser = "eventTagsPlanOrderGetAllWorkOrdersByUser";
    /**
     * Values in the PlanOrder group begin eventTagsPlanOrder. This keeps PlanOrder_GetOrderDealers
     * apart from DistributeOrder_GetOrderDealers. EVENTTAGS_PMS_PlanOrder_GetObjectByCode above is
     * the one PlanOrder tag whose value (eventTagsGetObjectByCode) omits that segment.
     */
    public final static String EVENTTAGS_PMS_PlanOrder_GetOrdersByUser = "eventTagsPlanOrderGetOrdersByUser";
    public final static String EVENTTAGS_PMS_PlanOrder_GetPlanOrderList = "eventTagsPlanOrderGetPlanOrderList";
    public final static String EVENTTAGS_PMS_PlanOrder_GetDtoByIdNew = "eventTagsPlanOrderGetDtoByIdNew";
    public final static String EVENTTAGS_PMS_PlanOrder_ShiftPMOrder = "eventTagsPlanOrderShiftPMOrder";
    public final static String EVENTTAGS_PMS_PlanOrder_SetOrderExecutor = "eventTagsPlanOrderSetOrderExecutor";
    public final static String EVENTTAGS_PMS_PlanOrder_IsAuth = "eventTagsPlanOrderIsAuth";
    //工作单历史记录
    public final static String EVENTTAGS_PMS_PlanOrder_GetWorkHistoryNew = "eventTagsPlanOrderGetWorkHistoryNew";
    public final static String EVENTTAGS_PMS_PlanOrder_GetWorkHistoryCount = "eventTagsPlanOrderGetWorkHistoryCount";

    //建造单位跟外修单位验收
    public final static String EVENTTAGS_PMS_commitBuildUnitConfirm = "eventTagsCommitBuildUnitConfirm";
    public final static String EVENTTAGS_PMS_commitGuaranteeUnitContirm = "eventTagsCommitGuaranteeUnitContirm";

    public final static String EVENTTAGS_PMS_Supplier_GetSupplierInfo = "eventTagsSupplierGetSupplierInfo";//供应商详情

    //报修单转工作单
    public final static String EVENTTAGS_PMS_PlanOrder_GetOrderDealers = "eventTagsPlanOrderGetOrderDealers";

    //验收流程
    public final static String EVENTTAGS_PMS_FailOrder_GetInspected = "eventTagsFailOrderGetInspected";//提前验收
    public final static String EVENTTAGS_PMS_FailOrder_GetDeductionLevel = "eventTagsFailOrderGetDeductionLevel";//扣分等级
    public final static String EVENTTAGS_PMS_FailOrder_GetContractType = "eventTagsFailOrderGetContractType";//合同类型
    public final static String EVENTTAGS_PMS_FailOrder_GetFailOrderHistoryList =  "eventTagsFailOrderGetFailOrderHistoryList";//验收流程列表



    //fail验收流程
    public final static String EVENTTAGS_PMS_FailOrder_GetOrdersByUserNew = "eventTagsFailOrderGetOrdersByUserNew";
    public final static String EVENTTAGS_PMS_FailOrder_GetFailNoticeNew = "eventTagsFailOrderGetFailNoticeNew";
    /**
     * In these four names the trailing _build, _guaranteeUnit, _buildUnit and _guaranteeUnit parts
     * become capitalised words in the values. For example, _GetUnitUser_buildUnit gives
     * eventTagsMaintenanceRecordGetUnitUserBuildUnit. This is what keeps the build and guarantee
     * variants apart.
     */
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetMaintenanceUnit_build = "eventTagsMaintenanceRecordGetMaintenanceUnitBuild";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetMaintenanceUnit_guaranteeUnit = "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUnitUser_buildUnit = "eventTagsMaintenanceRecordGetUnitUserBuildUnit";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUnitUser_guaranteeUnit = "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_SetArgument = "eventTagsMaintenanceRecordSetArgument";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_Solving = "eventTagsMaintenanceRecordSolving";

    /**
     * ReceiveDetailEventTags.EVENTTAGS_MaintenanceRecord_GetDtoByIdNew names the same operation,
     * but its value carries Receive_. The two are therefore separate tags, and a handler of one
     * does not see the other.
     */
    public final static String EVENTTAGS_PMS_MaintenanceRecord_GetDtoByIdNew = "eventTagsMaintenanceRecordGetDtoByIdNew";



    //安装记录单
    public static final String EVENTTAGS_PMS_MaintenanceRecord_CreateMaintenanceRecord = "eventTagsMaintenanceRecordCreateMaintenanceRecord";//创建安装记录
    public final static String EVENTTAGS_PMS_MaintenanceRecord_GetPreCheck = "eventTagsMaintenanceRecordGetPreCheck";//预检
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetUsers = "eventTagsMaintenanceRecordGetUsers";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_RecordsHistoryList = "eventTagsMaintenanceRecordRecordsHistoryList";
    public static final String EVENTTAGS_PMS_MaintenanceRecord_GetRecordsOrdersList = "eventTagsMaintenanceRecordGetRecordsOrdersList";



    //查询用户可接单的权限对象
    public final static String EVENTTAGS_PMS_PlanOrder_GetAvaliableObject = "eventTagsPlanOrderGetAvaliableObject";
    public static final String EVENTTAGS_PMS_PlanOrder_GetShiftUsers = "eventTagsPlanOrderGetShiftUsers";

    //返修单
    public final static String EVENTTAGS_PMS_FailOrder_CreateFailNotice = "eventTagsFailOrderCreateFailNotice";//提交验收
    /**
     * Each Alone tag differs from its plain counterpart only by the Alone segment in both name and
     * value, as in eventTagsFailOrderCreateFailNotice against
     * eventTagsFailOrderAloneCreateFailNotice. The same holds for the CreateFailDeal and
     * CreateCorrectNotice pairs.
     */
    public final static String EVENTTAGS_PMS_FailOrder_AloneCreateFailNotice = "eventTagsFailOrderAloneCreateFailNotice";//报修创建提交验收

    public final static String EVENTTAGS_PMS_FailOrder_CreateFailDeal = "eventTagsFailOrderCreateFailDeal";//处理返修
    public final static String EVENTTAGS_PMS_FailOrder_AloneCreateFailDeal = "eventTagsFailOrderAloneCreateFailDeal";//报修创建处理返修提交



    //验收单
    public final static String EVENTTAGS_PMS_FailOrder_CreateCorrectNotice="eventTagsFailOrderCreateCorrectNotice";
    //报修创建提交验收单
    public final static String EVENTTAGS_PMS_FailOrder_AloneCreateCorrectNotice = "eventTagsFailOrderAloneCreateCorrectNotice";
    //PlanOrder
    public final static String EVENTTAGS_PMS_PlanOrder_Deal = "eventTagsPlanOrderDeal";

    //QualityOrder
    public final static String EVENTTAGS_PMS_QualityOrder_Deal = "eventTagsQualityOrderDeal";

    //验收单
    /**
     * Check
     */
    public final static String EVENTTAGS_PMS_FailOrder_Check ="eventTagsFailOrderCheck";

    /**
     * 故障登记
     */
    public final static String EVENTTAGS_PMS_FailOrder_Deal ="eventTagsFailOrderDeal";


    /**
     * 设施设备
     */
    public static final String EVENTTAGS_PMS_FacilitieCheck_FacilitieCheckByCode = "eventTagsFacilitieCheckByCode";


    /**
     * 巡检单
     */
    public static final String EVENTTAGS_PMS_Inspection_GetDtoById = "eventTagsInspectionGetDtoById";

    /**
     * This differs from GetDtoById above. It also differs from
     * ReceiveDetailEventTags.EVENTTAGS_Receive_PMS_Inspection_GetDetailById, whose value is
     * eventTagsReceive_Inspection_GetDetailById.
     */
    public static final String EVENTTAGS_PMS_Inspection_GetDetailById = "eventTagsInspectionGetDetailById";

    /**
     * This history search is a separate tag from EVENTTAGS_PMS_GetInspectionOrdersBySearch near
     * the top. That tag's value, eventTagsGetInspectionOrdersBySearch, has neither the Inspection
     * group segment nor History.
     */
    public static final String EVENTTAGS_PMS_Inspection_GetHistoryInspectionOrdersBySearch = "eventTagsInspectionGetHistoryInspectionOrdersBySearch";//巡检单历史记录
    /**
     * This is one of six tags ending in _Deal: PlanOrder, QualityOrder, FailOrder,
     * InspectionOrder, DailyCheckOrder and DistributeOrder. Only the order-type segment in each
     * value keeps them from colliding.
     */
    public static final String EVENTTAGS_PMS_InspectionOrder_Deal = "eventTagsInspectionOrderDeal";//巡检单处理
    /**
     * Supplier 供应商
     */
    public static final String EVENTTAGS_PMS_Supplier_GetUserBySupplierUnit = "eventTagsSupplierGetUserBySupplierUnit";
    /**
     * GetSuppliers and GetSuppliersNew are different strings because the New suffix is part of the
     * value.
     */
    public static final String EVENTTAGS_PMS_Supplier_GetSuppliers = "eventTagsSupplierGetSuppliers";
    public static final String EVENTTAGS_PMS_Supplier_GetSuppliersNew = "eventTagsSupplierGetSuppliersNew";
    /**
     * 例行检查
     */
    //查询未处理和历史例行检查单
    public final static String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyCheckOrdersByUser = "eventTagsDailyCheckGetIntelligenceDailyCheckOrdersByUser";
    //的例行检查历史单
    public final static String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyHistoryOrdersByUser = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrdersByUser";
    //接口根据例行检查ID来获取例行检查单
    public final static String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyCheckOrderDetailByUser = "eventTagsDailyCheckGetIntelligenceDailyCheckOrderDetailByUser";
    public final static String EVENTTAGS_PMS_DailyCheck_GetIntelligenceDailyHistoryOrderDetailByUser = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrderDetailByUser";
    /**
     * This value uses the DailyCheckOrder segment, not the DailyCheck segment of the four query
     * tags above.
     */
    public final static String EVENTTAGS_PMS_DailyCheckOrder_Deal = "eventTagsDailyCheckOrderDeal";


    //评论
    public static final String EVENTTAGS_PMS_DistributeOrder_GetOrderPrincipals="eventTagsDistributeOrderGetOrderPrincipals";


    //草稿转工作单
    public static final String EVENTTAGS_PMS_DistributeOrder_GetDetailById="eventTagsDistributeOrderGetDetailById";


    //草稿转工作单
    public static final String EVENTTAGS_PMS_DistributeOrder_Deal="eventTagsDistributeOrderDeal";



    /**
     * This differs from EVENTTAGS_PMS_PlanOrder_GetOrderDealers only by the group segment in the
     * value.
     */
    public final static String EVENTTAGS_PMS_DistributeOrder_GetOrderDealers = "eventTagsDistributeOrderGetOrderDealers";//加载接单人
    public final static String EVENTTAGS_PMS_DistributeOrder_TransferOrder = "eventTagsDistributeOrderTransferOrder";//派单

    public final static String EVENTTAGS_PMS_DistributeOrder_GetOrdersBySearch = "eventTagsDistributeOrderGetOrdersBySearch";//未处理流程
    public final static String EVENTTAGS_PMS_DistributeOrder_GetHistroyOrdersBySearch = "eventTagsDistributeOrderGetHistroyOrdersBySearch";//历史流程

    public final static String EVENTTAGS_PMS_DistributeOrder_HeadSet ="eventTagsDistributeOrderHeadSet";//白名单提交议题
    public final static String EVENTTAGS_PMS_DistributeOrder_Check = "eventTagsDistributeOrderCheck";//草稿箱查询权限
    public final static String EVENTTAGS_PMS_DistributeOrder_Create = "eventTagsDistributeOrderCreate";//提交创建草稿




}
