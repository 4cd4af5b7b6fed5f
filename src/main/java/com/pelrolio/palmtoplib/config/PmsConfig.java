/*
 * Collects the relative paths of the server's PMS endpoints as string constants, grouped by
 * controller: inspection orders, equipment checks, plan orders, daily-check, quality, fail and
 * maintenance orders, instruments, alarms, suppliers, distribute orders and work-order images.
 * Callers read a field and use its text as a request path; no code here builds, joins or checks a
 * URL. Each value is a compile-time constant, so Java inlines it into every class that reads it,
 * and an edit takes effect there only after that class is recompiled. Some fields share one path:
 * Pms_MaintenanceRecord_Solving and Pms_completeOrder both hold PMS/MaintenanceRecord/Solving, so
 * editing one leaves the other as it was.
 */
package com.pelrolio.palmtoplib.config;

/**
 * Has no instance state and no methods; only its public static fields carry data, read through the
 * class name. Values are kept exactly as written, including the leading slash on the two
 * WorkPreviewCategory paths and the lowercase pms prefix on three DailyCheckOrder paths, so any
 * edit changes the exact text callers use. Other pairs with identical paths are
 * Pms_MaintenanceRecord_GetUsers with Pms_getQuestionCreater, and
 * Pms_EventAlarm_GetDistributePrincipals with Pms_DistributeOrder_GetOrderPrincipals; each pair is
 * two independent constants.
 */
public class PmsConfig {

    /**
     * 获取受理工单
     */
    public static final String PMS_GetInspectionOrdersBySearch = "PMS/InspectionOrder/GetInspectionOrdersBySearch";

    /**
     * 根据用户获取"已办工单"
     */
    public static final String PMS_Inspection_GetHistoryInspectionOrdersBySearch = "PMS/InspectionOrder/GetHistoryInspectionOrdersBySearch";

    /**
     * 依据Id获取工单详情
     */
    public static final String PMS_Inspection_GetDtoById = "PMS/InspectionOrder/GetDtoById";

    /**
     * 依据Id获取工单明细
     */
    public static final String PMS_Inspection_GetDetailById = "PMS/InspectionOrder/GetDetailById";

    /**
     * 智能巡检工单--处理
     */
    public static final String Pms_InspectionOrder_Deal = "PMS/InspectionOrder/DealNew";

    /* -----------设施-------------*/

    /**
     * 获取当前用户的设施检查项目按巡检项目分类
     */
    public static final String PMS_FacilitieCheck_FacilitieCheckByCode = "PMS/EquipmentCheck/GetEquipmentCheckList";

    /**
     * 获取单个巡检记录
     */
    public static final String Pms_GetEquipmentCheck = "PMS/EquipmentCheck/GetEquipmentCheck";
    /**
     * 获取设备巡检历史
     */
    public static final String Pms_GetEquipmentCheckHistory = "PMS/EquipmentCheck/GetEquipmentCheckHistory";

    /**
     * 提交检查项目
     */
    public static final String Pms_CommitCheckData = "PMS/EquipmentCheck/AddEquipmentCheckHistory";
    /**
     * 获取设备巡检未检搜索列表
     */
    public static final String Pms_SearchEquipmentCheckList = "PMS/EquipmentCheck/SearchEquipmentCheckList";
    /**
     * 获取设备巡检已检搜索列表
     */
    public static final String Pms_SearchEquipmentCheckHistoryList = "PMS/EquipmentCheck/SearchEquipmentCheckHistoryList";

    /* -----------设施-------------*/


    /* -----------我的工单-------------*/

    /**
     * 获取我的工单菜单目录
     */
    public static final String Pms_WorkPreviewMenu_GetOrdersBySearch = "/PMS/PlanOrder/WorkPreviewCategoryNew";

    /***
     * 获取我的工单列表代办和已办工单列表
     */
    public static final String Pms_WorkPreviewList_GetOrdersBySearch = "/PMS/PlanOrder/WorkPreviewCategoryDataNew";


    /**
     * 根据用户获取已办维修工单
     */
    public static final String Pms_MaintenanceRecord_RecordsHistoryList = "PMS/MaintenanceRecord/RecordsHistoryList";

    /**
     * 获取巡检工单历史记录
     */
    public static final String PMS_DailyCheck_GetIntelligenceDailyHistoryOrdersByUser = "pms/DailyCheckOrder/GetIntelligenceDailyHistoryOrdersByUser";

    /**
     * 获取巡检工单历史记录单个工单
     */
    public static final String Pms_DailyCheck_GetIntelligenceDailyHistoryOrderDetailByUser = "pms/DailyCheckOrder/GetIntelligenceDailyHistoryOrderDetailByUser";

    /**
     * 获取巡检工单
     */
    public static final String PMS_DailyCheck_GetIntelligenceDailyCheckOrdersByUser = "pms/DailyCheckOrder/GetIntelligenceDailyCheckOrdersByUser";

    /**
     * 查看巡检工单详情
     */
    public static final String PMS_DailyCheck_GetIntelligenceDailyCheckOrderDetailByUser = "PMS/DailyCheckOrder/GetIntelligenceDailyCheckOrderDetailByUser";

    /**
     * 处理巡检工单
     **/
    public static final String Pms_DailyCheckOrder_Deal = "PMS/DailyCheckOrder/DealNew";


    /**
     * 获取品质工单
     */
    public static final String PMS_Quality_GetQualityOrdersByUserNew = "PMS/QualityOrder/GetQualityOrdersByUserNew";

    /**
     * 处理品质工单
     **/
    public static final String Pms_QualityOrder_Deal = "PMS/QualityOrder/DealNew";

    /**
     * 根据用户获取已办品质工单
     */
    public static final String PMS_Quality_GetQualityOrderHistoryList = "PMS/QualityOrder/GetQualityOrderHistoryList";

    /**
     * 查看品质工单详情
     */
    public static final String PMS_Quality_GetQualityOrderDetail = "PMS/QualityOrder/GetQualityOrderDetail";

    /**
     * 获取报修工单
     */
    public static final String Pms_FailOrder_GetOrdersByUserNew = "PMS/FailOrder/GetOrdersByUserNew";

    /**
     * 获取租约报事
     */
    public static final String Pms_FailOrder_GetFailNoticeNew = "PMS/FailOrder/GetFailNoticeNew";

    /**
     * 单独创建违约单
     */
    public static final String Pms_FailOrder_AloneCreateFailNotice = "PMS/FailOrder/AloneCreateFailNotice";

    /**
     * 金额确认工单生成
     */
    public static final String Pms_FailOrder_AloneCreateFailDeal = "PMS/FailOrder/AloneCreateFailDeal";

    /**
     * 费用扣减工单生成
     */
    public static final String Pms_FailOrder_AloneCreateCorrectNotice = "PMS/FailOrder/AloneCreateCorrectNotice";

    /**
     * 获取招商已办工单
     */
    public static final String Pms_FailOrder_GetFailOrderHistoryList = "PMS/FailOrder/GetFailOrderHistoryList";

    /**
     * 确认是否创建扣减或者创建违约单
     */
    public static final String Pms_FailOrder_CreateFailDeal = "PMS/FailOrder/CreateFailDeal";

    /**
     * 创建扣减
     */
    public static final String Pms_FailOrder_CreateCorrectNotice = "PMS/FailOrder/CreateCorrectNotice";

    /**
     * 创建违约单
     */
    public static final String Pms_FailOrder_CreateFailNotice = "PMS/FailOrder/CreateFailNotice";

    /**
     * 获取费用扣减等级
     */
    public static final String Pms_FailOrder_GetDeductionLevel = "PMS/FailOrder/GetDeductionLevel";

    /**
     * 获取合同类型
     */
    public static final String Pms_FailOrder_GetContractType = "PMS/FailOrder/GetContractType";

    /**
     * 确认接单
     */
    public static final String Pms_FailOrder_Check = "PMS/FailOrder/Check";

    /**
     * 处理招商工单
     */
    public static final String Pms_FailOrder_Deal = "PMS/FailOrder/Deal";

    /**
     * 获取巡检工单
     */
    public static final String Pms_GetInspected = "PMS/FailOrder/GetInspected";


    /**
     * 获取维修单
     */
    public static final String Pms_MaintenanceRecord_GetRecordsOrdersList = "PMS/MaintenanceRecord/GetRecordsOrdersList";

    /**
     * 获取维修单详情
     */
    public static final String Pms_MaintenanceRecord_GetDtoByIdNew = "PMS/MaintenanceRecord/GetDtoByIdNew";

    /**
     * 获取保修组别
     */
    public static final String Pms_MaintenanceRecord_GetMaintenanceUnit = "PMS/MaintenanceRecord/GetMaintenanceUnit";

    /**
     * 获取保修人
     */
    public static final String Pms_MaintenanceRecord_GetUnitUser = "PMS/MaintenanceRecord/GetUnitUser";

    /**
     * 获取维修单用户
     */
    public static final String Pms_MaintenanceRecord_GetUsers = "PMS/MaintenanceRecord/GetUsers";

    /**
     * 创建维修单
     */
    public static final String Pms_MaintenanceRecord_CreateMaintenanceRecord = "PMS/MaintenanceRecord/CreateMaintenanceRecord";

    /* 工单转派 */
    public static final String PMS_PlanOrder_ShiftPMOrder = "PMS/PlanOrder/ShiftPMOrder";

    /**
     * 维修工单解决
     */
    public static final String Pms_MaintenanceRecord_Solving = "PMS/MaintenanceRecord/Solving";

    /* 业务层-公共设备列表 */
    public static final String Pms_Instrument_GetObject = "PMS/Instrument/GetObject";

    /** 工单上报
     * 新接口
     *
     * */

    /** 获取对象树*/

    public static final String Pms_GetObjectTypeTree = "PMS/MaintenanceRecord/GetObjectTypeTree";

    //查询维修对象
    public static final String Pms_QueryObject = "PMS/MaintenanceRecord/ObjectQuery";

    //查询维修故障现象
    public static final String Pms_getQuestionSymptom = "PMS/MaintenanceRecord/GetFaults";

    //查询维修故障报事人
    public static final String Pms_getQuestionCreater = "PMS/MaintenanceRecord/GetUsers";

    //提交维修单信息
    public static final String Pms_commitQuestionInfo = "PMS/MaintenanceRecord/CreatePreCheck";

    /**
     * 已办工单-确认工单
     */
    public static final String Pms_CommitBuildUnitConfirm = "PMS/MaintenanceRecord/Tracking";

    /**
     * 已办工单-确认完工
     */
    public static final String Pms_CommitGuaranteeUnitContirm = "PMS/MaintenanceRecord/Processing";

    /**
     * 获取预检信息
     */
    public static final String Pms_MaintenanceRecord_GetPreCheck = "PMS/MaintenanceRecord/GetPreCheck";

    /**
     * 用户完工维修工单
     */
    public static final String Pms_completeOrder = "PMS/MaintenanceRecord/Solving";

    /**
     * 智能巡检 获取设备 台账
     */
    public static final String PMS_DataCollect_DataCollectByCode = "PMS/Instrument/GetDetail";

    /**
     * 智能巡检-保存数据
     */
    public static final String PMS_DataCollect_CommitDataCollectByCode = "PMS/Instrument/SaveNew";

    /**
     * ALARM-IOT 获取事件/告警列表;
     */
    public static final String Pms_EventAlarm_GetEventOrAlarmList = "PMS/Alarm/GetAllOfAlarm";

    /**
     * ALARM-IOT 获取事件/告警详情;
     */
    public static final String Pms_EventAlarm_GetEventOrAlarmOrderDetail = "PMS/Alarm/GetDtoById";

    /**
     * ALARM-IOT 获取派发负责人;
     */
    public static final String Pms_EventAlarm_GetDistributePrincipals = "PMS/DistributeOrder/GetOrderPrincipals";

    /**
     * 工单获取;
     */
    public static final String Pms_PlanOrder_GetOrderListByCode = "PMS/PlanOrder/GetOrderList";

    /**
     * 处理告警工单;
     */
    public static final String Pms_EventAlarm_DealAlarmCreateDistribute = "PMS/Alarm/CreateDistribute";

    /* 工单流转下一节点用户 */
    public static final String Pms_PlanOrder_GetShiftUsers = "PMS/PlanOrder/GetShiftUsers";

    /**
     * ALARM-IOT 转驳;
     */
    public static final String Pms_EventAlarm_FefuseDealAlarmOrder = "PMS/Alarm/UpdateStateOfAlarm";

    /**
     * 设施巡检 获取设备 台账
     */
    public static final String PMS_PlanOrder_GetObjectByCode = "PMS/Instrument/GetObjectNew";

    /**
     * 获取供应商信息
     */
    public static final String Pms_Supplier_GetSupplierInfo = "PMS/Supplier/GetSupplierInfo";

    /**
     * 获取供应商单位
     */
    public static final String Pms_Supplier_GetSuppliers = "PMS/Supplier/GetSuppliers";

    /**
     * 获取供应商用户
     */
    public static final String Pms_Supplier_GetUserBySupplierUnit = "PMS/Supplier/GetUserBySupplierUnit";

    /**
     * 依据Id获取业务层事项详情
     */
    public static final String Pms_PlanOrder_GetDtoByIdNew = "PMS/PlanOrder/GetDtoByIdNew";

    /**
     * 获取业务层事项列表
     */
    public static final String Pms_PlanOrder_GetPlanOrderList = "PMS/PlanOrder/GetPlanOrderList";

    /**
     * 获取事件告警经办人;
     */
    public static final String Pms_PlanOrder_GetOrderDealers = "PMS/PlanOrder/GetOrderDealers";

    /**
     * 请求获取供应商单位
     */
    public static final String Pms_Supplier_GetSuppliersNew = "PMS/Supplier/GetSuppliersNew";

    /**
     * 请求获取我的工单列表
     */
    public static final String Pms_PlanOrder_GetOrdersByUser = "PMS/PlanOrder/GetOrdersByUser";


    /**
     * 请求处理业务层事项
     */
    public static final String Pms_PlanOrder_Deal = "PMS/PlanOrder/DealNew";


    /**
     * 派单成员负责人
     */
    public static final String Pms_DistributeOrder_GetOrderPrincipals = "PMS/DistributeOrder/GetOrderPrincipals";
    /**
     * 派单经办人
     */
    public static final String Pms_DistributeOrder_GetOrderDealers = "PMS/DistributeOrder/GetOrderDealers";
    /**
     * 受理派单工单
     */
    public static final String Pms_DistributeOrder_HeadSet = "PMS/DistributeOrder/HeadSet";
    /**
     * 派单工单明细
     */
    public static final String Pms_DistributeOrder_GetDetailById = "PMS/DistributeOrder/GetDetailById";
    /**
     * 获取待办派单工单列表
     */
    public static final String Pms_DistributeOrder_GetOrdersBySearch = "PMS/DistributeOrder/GetOrdersBySearch";
    /**
     * 获取已办派单工单列表
     */
    public static final String Pms_DistributeOrder_GetHistroyOrdersBySearch = "PMS/DistributeOrder/GetHistroyOrdersBySearch";
    /**
     * 检测是否暂停派单工单
     */
    public static final String Pms_DistributeOrder_Check = "PMS/DistributeOrder/Check";
    /**
     * 创建派单后续工单
     */
    public static final String Pms_DistributeOrder_Create = "PMS/DistributeOrder/Create";

    /**
     * 处理派单工单
     */
    public static final String Pms_DistributeOrder_Deal = "PMS/DistributeOrder/Deal";
    /**
     * 转派派单工单
     */
    public static final String Pms_DistributeOrder_TransferOrder = "PMS/DistributeOrder/TransferOrder";

    /* 工单处理，拼写规则：Pms_[子系统]_[类型: ]_[说明or url]*/

    /**
     * 获取工单图片列表
     */
    public static final String WorkOrderImage_GetAPPWorkOrderImageList = "WorkOrderImage/GetAPPWorkOrderImageList";

    /**
     * 请求工作流络里程碑数据接口-业务层-事项列表
     */
    public static final String Pms_PlanOrder_GetWorkFlowTrackData = "PMS/PlanOrder/GetWorkFlowTrackData";

    /**
     * 请求获取我的工单数量
     */
    public static final String Pms_PlanOrder_GetWorkHistoryCount = "PMS/PlanOrder/GetWorkHistoryCount";

    /**
     * 请求未查看的业务层已办工单列表数据接口
     */
    public static final String Pms_PlanOrder_GetWorkHistoryNew = "PMS/PlanOrder/GetWorkHistoryNew";

    /**
     * 验证接单人员
     */
    public static final String Pms_PlanOrder_IsAuth = "PMS/PlanOrder/IsAuth";

    /**
     * 设置接单人
     */
    public static final String Pms_PlanOrder_SetOrderExecutor = "PMS/PlanOrder/SetOrderExecutor";

    /**
     * 业务层-用户所有可操作工单
     */
    public static final String Pms_PlanOrder_GetAllWorkOrdersByUser = "PMS/PlanOrder/GetAllWorkOrdersByUser";

    /**
     * 业务层-获取可关联的设备台账
     */
    public static final String Pms_PlanOrder_GetAvaliableObject = "PMS/PlanOrder/GetAvaliableObject";

}
