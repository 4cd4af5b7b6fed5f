package com.pelrolio.palmtop.config;

/**
 * 工单接口
 */
public class OCRMConfig {
    
    /**
     * 按项目来授权管理组织
     * 
     */
    public static final String OCRM_RequestOrgData = "OCRM/Project/CRM_GetAuthorizedProjects";
    
    /**
     * 获取投诉工单
     * 
     */
    public static final String OCRM_GetComplaintOrder = "OCRM/Complaint/CRM_GetComplaintOrderNew";
    
    /**
     * 创建投诉工单
     * 
     */
    public static final String OCRM_CreateComplaintOrder = "OCRM/Complaint/CRM_CreateComplaintOrderNew";
    
    /**
     * 投诉工单指派方法
     * 
     */
    public static final String OCRM_AssignComplaintOrder = "OCRM/Complaint/CRM_AssignComplaintOrderNew";
    
    /**
     * 处理投诉工单方法
     * 
     */
    public static final String OCRM_ProcessComplaintOrder = "OCRM/Complaint/CRM_ProcessComplaintOrderNew";
    
    /**
     * 新建回访工单
     * 
     */
    public static final String OCRM_CreateInquiryOrder = "OCRM/Inquiry/CRM_CreateInquiryOrderNew";
    
    /**
     * 获取回访工单
     * 
     */
    public static final String OCRM_getInquiryOrder = "OCRM/Inquiry/CRM_GetInquiryOrderNew";
    
    /**
     * 处理回访工单
     * 
     */
    public static final String OCRM_processInquiryOrder = "OCRM/Inquiry/CRM_ProcessInquiryOrderNew";
    
    /**
     * 新建保修工单
     * 
     */
    public static final String OCRM_CreateRepairOrder = "OCRM/Repair/CRM_CreateRepairOrderNew";
    
    /**
     * 保修工单指派
     * 
     */
    public static final String OCRM_AssignRepairOrder = "OCRM/Repair/CRM_AssignRepairOrderNew";
    
    /**
     * 保修工单转交
     * 
     */
    public static final String OCRM_ShiftRepairOrder = "OCRM/Repair/CRM_ShiftRepairOrderNew";
    
    /**
     * 获取保修工单
     * 
     */
    public static final String OCRM_RepairGetRepairOrder = "OCRM/Repair/CRM_GetRepairOrderNew";
    
    /**
     * 处理保修工单
     * 
     */
    public static final String OCRM_ProcessRepairOrder = "OCRM/Repair/CRM_ProcessRepairOrderNew";
    
    /**
     * 新建装修申请单（新业管）
     * 
     */
    public static final String OCRM_CreateDecorationApplication = "OCRM/Decoration/CRM_CreateDecorationApplicationNew";
    
    /**
     * 获取装修申请详情
     * 
     */
    public static final String OCRM_GetDecorationApplication = "OCRM/Decoration/CRM_GetDecorationApplicationNew";
    
    /**
     * 获取装修申请详情（Umall）
     * 
     */
    public static final String CRM_GetDecorationApplicationUmallNew = "OCRM/Decoration/CRM_GetDecorationApplicationUmallNew";
    
    /**
     * 违章登记单确认
     * 
     */
    public static final String OCRM_CRM_CommitDetailInfo = "OCRM/Decoration/CRM_ConfirmCorrectRegister";
    
    /**
     * 获取装修申请单列表
     * 
     */
    public static final String OCRM_getDecorationList = "OCRM/Decoration/CRM_GetDecorationAppList";
    
    /**
     * 获取违章登记单待办列表
     * 
     */
    public static final String OCRM_CRM_getViolationDealList = "OCRM/Order/CRM_GetWaitTodoCorrectOrders";
    
    /**
     * 获取违章登记单历史列表
     * 
     */
    public static final String OCRM_CRM_getViolationHistoryList = "OCRM/Order/CRM_GetHistoryCorrectOrders";
    
    /**
     * 获取违章登记单详情
     * 
     */
    public static final String OCRM_CRM_GetViolationDetail = "OCRM/Decoration/CRM_GetCorrectRegisterNew";
    
    /**
     * 保存违章登记单
     * 
     */
    public static final String OCRM_commitViolationCreate = "OCRM/Decoration/CRM_CreateCorrectRegister";
    
    /**
     * 装修验收登记单提交
     * 
     */
    public static final String OCRM_CRM_SubmitCheckRegisterNew = "OCRM/Decoration/CRM_SubmitCheckRegisterNew";
    
    /**
     * 获取装修验收提报单
     * 
     */
    public static final String CRM_GetCheckRegisterUmallNew = "OCRM/Decoration/CRM_GetCheckRegisterUmallNew";
    
    /**
     * 装修验收提报单提交审批
     * 
     */
    public static final String OCRM_CRM_CommitAcceptData = "OCRM/Decoration/CRM_SubmitApprovalNew";
    
    /**
     * 动火申请单确认
     * 
     */
    public static final String OCRM_CRM_CommitWaitCompleteData = "OCRM/Decoration/CRM_ConfirmFireApplicationNew";
    
    /**
     * 获取装修待办工单列表
     * 
     */
    public static final String OCRM_CRM_GetWaitTodoMemberOrders = "OCRM/Decoration/CRM_GetWaitTodoMemberOrders";
    
    /**
     * 获取装修历史工单列表
     * 
     */
    public static final String OCRM_CRM_GetHistoryMemberOrdersBySearch = "OCRM/Decoration/CRM_GetHistoryMemberOrdersBySearch";
    
    /**
     * 获取装修动火申请详情
     * 
     */
    public static final String OCRM_CRM_GetDetail = "OCRM/Decoration/CRM_GetFireApplicationNew";
    
    /**
     * 获取装修验收方式/装修登记单
     * 
     */
    public static final String OCRM_CRM_GetCheckRegisterNew = "OCRM/Decoration/CRM_GetCheckRegisterNew";
    
    /**
     * 创建装修验收登记单
     * 
     */
    public static final String OCRM_CRM_CreateCheckRegisterNew = "OCRM/Decoration/CRM_CreateCheckRegisterNew";
    
    /**
     * 装修审批提交
     * 
     */
    public static final String OCRM_CRM_SubmitApprovalNew = "OCRM/Decoration/CRM_SubmitApprovalNew";
    
    /**
     * 根据二维码获取空置房工单
     * 
     */
    public static final String OCRM_CRM_GetEmptyHouseDetailByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";
    
    /**
     * 空置房工单提交
     * 
     */
    public static final String OCRM_CRM_DealEmptyHouse = "OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance";
    
    /**
     * 抄表数据提交
     * 
     */
    public static final String OCRM_CRM_CommitMeterData = "OCRM/MeterReading/CRM_SubmitMeterReading";
    
    /**
     * 获取上次抄表数据
     * 
     */
    public static final String OCRM_CRM_GetLastData = "OCRM/MeterReading/CRM_GetMeterLastReading";
    
    /**
     * 巡更工单提交
     * 
     */
    public static final String OCRM_CRM_SubmitDecorationCheckByCode = "OCRM/PatrolOrder/CRM_SubmitPatrolOrder";
    
    /**
     * 获取装修申请单List
     * 
     */
    public static final String OCRM_CRM_GetDecorationAppList = "OCRM/Decoration/CRM_GetDecorationAppList";
    
    /**
     * 根据二维码获取装修工单
     * 
     */
    public static final String OCRM_CRM_GetDecorationCheckDetailByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";
    
    /**
     * 按条件获取可派单人员
     * 
     */
    public static final String OCRM_CRM_GetReceivers = "OCRM/Order/CRM_GetReceiversNew";
    
    /**
     * 管家端待确认的动火申请列表
     * 
     */
    public static final String OCRM_CRM_GetReservationList = "OCRM/ButlerFireApplication/CRM_GetBeConfirmedOrdersNew";
    
    /**
     * 管家端待确认的装修验收列表
     * 
     */
    public static final String OCRM_CRM_GetAcceptanceBeConfirmedOrdersBySearch = "OCRM/ButlerCheckRegister/CRM_GetBeConfirmedOrdersBySearch";
    
    /**
     * 管家端动火申请待办列表
     * 
     */
    public static final String OCRM_CRM_GetToDoList = "OCRM/ButlerFireApplication/CRM_GetWaitTodoOrder";
    
    /**
     * 管家端动火申请历史列表
     * 
     */
    public static final String OCRM_CRM_GetTodoListHistory = "OCRM/ButlerFireApplication/CRM_GetHistoryOrdersNew";
    
    /**
     * 管家端装修验收历史列表
     * 
     */
    public static final String OCRM_CRM_GetAcceptanceHistoryOrdersBySearch = "OCRM/ButlerCheckRegister/CRM_GetHistoryOrdersBySearch";
    
    /**
     * 管家端待确认的装修申请列表
     * 
     */
    public static final String OCRM_GetBeConfirmedOrdersBySearch = "OCRM/ButlerDecorationApplication/CRM_GetBeConfirmedOrdersBySearch";
    
    /**
     * 管家端装修申请历史列表
     * 
     */
    public static final String OCRM_GetHistoryOrdersBySearch = "OCRM/ButlerDecorationApplication/CRM_GetHistoryOrdersBySearch";
    
    /**
     * 管家端历史预约列表
     * 
     */
    public static final String getReservationHistoryList = "OCRM/ButlerFireApplication/CRM_GetHistoryResOrdersNew";
    
    /**
     * 业主台账新
     * 
     */
    public static final String OCRM_CRM_GetAllOwnersInfo = "OCRM/BasicData/CRM_GetAllOwnersInfo";
    
    /**
     * 业主台账查询
     * 
     */
    public static final String OCRM_CRM_SearchOwners = "OCRM/BasicData/CRM_SearchOwners";
    
    /**
     * 获取业主工单
     * 
     */
    public static final String OCRM_CRM_GetOwnerOrders = "OCRM/BasicData/CRM_GetOwnerOrders";
    
    /**
     * 获取项目列表
     * 
     */
    public static final String OCRM_CRM_GetProjects = "OCRM/BasicData/GetProjects";
    
    /**
     * 根据房号ID获取业主
     * 
     */
    public static final String OCRM_CRM_LookNoteDetail = "OCRM/BasicData/CRM_GetOwnersByHouseId";
    
    /**
     * 查询装修工单
     * 
     */
    public static final String OCRM_GetDecorationOrder = "OCRM/DecoraHistory/CRM_GetDecorationOrder";
    
    /**
     * 新建管家记事本
     * 
     */
    public static final String OCRM_CRM_CreateNote = "OCRM/Butler/CreateButlerNotepadNew";
    
    /**
     * 获取管家记事本
     * 
     */
    public static final String OCRM_CRM_GetNoteList = "OCRM/Butler/GetButlerNotepadNew";
    
    /**
     * 删除管家记事本
     * 
     */
    public static final String OCRM_CRM_DeleteCacheNote = "OCRM/Butler/DeleteButlerNotepad";
    
    /**
     * 获取派单人
     * 
     */
    public static final String OCRM_CRM_GetOrderDealMan = "OCRM/Order/CRM_GetReceiversNew";
    
    /**
     * 获取待处理保修工单
     * 
     */
    public static final String OCRM_RepairGetWaitDealRepairOrder = "OCRM/Repair/CRM_GetWaitDealRepairOrder";
    
    /**
     * 管家端动火申请详情
     * 
     */
    public static final String OCRM_CRM_getReservationDetail = "OCRM/ButlerFireApplication/CRM_GetMemberOrderDetailsNew";
    
    /**
     * 创建动火申请单
     * 
     */
    public static final String OCRM_CRM_createFireOrder = "OCRM/Decoration/CRM_CreateFireApplicationNew";
    
    /**
     * 入住信息提交审批
     * 
     */
    public static final String Pms_EventAlarm_CommitData = "OCRM/UserOccupancyInfo/CRM_SubmitApproval";
    
    /**
     * 现场纠正-创建纠正工单
     * 
     */
    public static final String Pms_EventAlarm_CreateOrder = "OCRM/CheckRoomUserOrder/CreateCheckRoomUserOrder";
    
    /**
     * 现场纠正-获取问题详情
     * 
     */
    public static final String Pms_EventAlarm_getQuestionDetail = "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemByID";
    
    /**
     * 现场纠正-新增问题
     * 
     */
    public static final String Pms_EventAlarm_CommitQuestionCreate = "OCRM/CheckRoomUserOrder/CreateCheckRoomUserPartProblem";
    
    /**
     * 现场纠正-修改问题详情
     * 
     */
    public static final String Pms_EventAlarm_QuestionRemakeDetail = "OCRM/CheckRoomUserOrder/UpdateCheckRoomUserPartProblem";
    
    /**
     * 现场纠正-获取质检问题
     * 
     */
    public static final String Pms_EventAlarm_GetQuestion = "OCRM/CheckRoomProblem/Get_CheckRoomProblem";
    
    /**
     * 现场纠正-获取质检位置
     * 
     */
    public static final String Pms_EventAlarm_GetQuestionSite = "OCRM/CheckRoomProblem/Get_RoomPart";
    
    /**
     * 现场纠正-获取纠正单历史记录
     * 
     */
    public static final String Pms_EventAlarm_GetIntakeHistoryList = "OCRM/CheckRoomUserOrder/CheckRoomUserOrderList";
    
    /**
     * 现场纠正-获取纠正单历史记录问题详情
     * 
     */
    public static final String Pms_EventAlarm_GetIntakeHistoryDetailList = "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrder";
    
    /**
     * 现场纠正-获取问题列表
     * 
     */
    public static final String Pms_EventAlarm_GetQuestionList = "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemListByHouseId";
    
    /**
     * 获取入住信息详情
     * 
     */
    public static final String Pms_EventAlarm_GetIntakeDetail = "OCRM/UserOccupancyInfo/CRM_GetUserOccupancyInfoBy";
    
    /**
     * 管家端接访管理
     * 
     */
    public static final String Pms_EventAlarm_GetIntakeManageList = "OCRM/UserOccupancyInfo/CRM_UserOccupancyInfoBySearch";
    
    /**
     * 验房-获取部位工单详情
     * 
     */
    public static final String OCRM_CRM_CheckHouse_getQuestionDetail = "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrderPartByID";
    
    /**
     * 验房-创建维修工单
     * 
     */
    public static final String OCRM_CRM_CheckHouse_CreatRepairOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_CreateOrder";
    
    /**
     * 验房-处理新维修工单
     * 
     */
    public static final String OCRM_CRM_CheckHouse_DealNewRepairOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder";
    
    /**
     * 验房-处理待确认维修工单
     * 
     */
    public static final String OCRM_CRM_CheckHouse_DealWaitToConfirmOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder";
    
    /**
     * 验房-获取维修工单详情
     * 
     */
    public static final String OCRM_CRM_CheckHouse_GetOrderDetailById = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetOrderDetails";
    
    /**
     * 验房-维修工单待办列表
     * 
     */
    public static final String OCRM_CRM_CheckHouse_getRepairOrderList = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetWaitTodoOrders";
    
    /**
     * 验房-维修工单历史列表
     * 
     */
    public static final String OCRM_CRM_CheckHouse_getRepairOrderListHistory = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetHistoryOrders";
    
    /**
     * 更改搬出单状态
     * 
     */
    public static final String OCRM_CRM_ArticleMove_ChangeStatus = "OCRM/ButlerMovingOut/ChargeStatus";
    
    /**
     * 搬出单扫描核实方法
     * 
     */
    public static final String OCRM_CRM_ArticleMove_ConfirmCode = "OCRM/ButlerMovingOut/CheckMovingOutVisitorScanNew";
    
    /**
     * 搬出单详情获取
     * 
     */
    public static final String OCRM_CRM_ArticleMove_GetDetailById = "/OCRM/ButlerMovingOut/CRM_GetMemberOrderDetailsNew";
    
    /**
     * 管家中搬出待接列表
     * 
     */
    public static final String OCRM_CRM_ArticleMoveList_GetOrdersBySearch = "OCRM/Order/CRM_GetWaitTodoMovingOutInfoOrders";
    
    /**
     * 管家中搬出历史列表
     * 
     */
    public static final String OCRM_CRM_ArticleMoveListHistory_GetOrdersBySearch = "OCRM/Order/CRM_GetHistoryMovingOutInfoOrders";
    
    /**
     * 搬出单提交方法
     * 
     */
    public static final String OCRM_CRM_ArticleMoveOrder_Confirm = "/OCRM/ButlerMovingOut/CRM_UpdateMovingOut";
    
    /**
     * 搬出单创建
     * 
     */
    public static final String OCRM_CRM_ArticleMoveOrder_Create = "/OCRM/ButlerMovingOut/CRM_CreateMovingOutNew";
    
    /**
     * 更改迁入单状态
     * 
     */
    public static final String OCRM_CRM_MoveHouse_ChangeStatus = "OCRM/ButlerMoveHouse/ChargeStatus";
    
    /**
     * 迁入单扫描核实方法
     * 
     */
    public static final String OCRM_CRM_MoveHouse_ConfirmCode = "OCRM/ButlerMoveHouse/CheckMoveHouseVisitorScanNew";
    
    /**
     * 迁入单详情获取
     * 
     */
    public static final String OCRM_CRM_MoveHouse_GetDetailById = "OCRM/ButlerMoveHouse/CRM_GetMemberOrderDetailsNew";
    
    /**
     * 管家中迁入待接列表
     * 
     */
    public static final String OCRM_CRM_MoveHouseRegistList_GetOrdersBySearch = "OCRM/ButlerMoveHouse/CRM_GetWaitTodoMoveHouseInfoOrder";
    
    /**
     * 管家中迁入历史列表
     * 
     */
    public static final String OCRM_CRM_MoveHouseRegistListHistory_GetOrdersBySearch = "OCRM/ButlerMoveHouse/CRM_GetHistoryMoveHouseOrders";
    
    /**
     * 迁入单提交方法
     * 
     */
    public static final String OCRM_CRM_MoveHouseOrder_Confirm = "/OCRM/ButlerMoveHouse/CRM_SubmitMoveHouse";
    
    /**
     * 搬入单创建
     * 
     */
    public static final String OCRM_CRM_MoveHouseOrder_Create = "OCRM/ButlerMoveHouse/CRM_CreateMoveHouseNew";
    
    /**
     * 更改访客放行状态
     * 
     */
    public static final String OCRM_CRM_VisitorLet_ChangeStatus = "/OCRM/VisitorAccess/ChargeStatus";
    
    /**
     * 访客放行核实
     * 
     */
    public static final String OCRM_CRM_VisitorLet_ConfirmCode = "/OCRM/VisitorAccess/CheckVisitorAccessNew";
    
    /**
     * 获取访客放行详情
     * 
     */
    public static final String OCRM_CRM_VisitorLet_GetDetailById = "/OCRM/VisitorAccess/GetVisitorAccess";
    
    /**
     * 管家中访客放行列表
     * 
     */
    public static final String OCRM_CRM_VisitorLet_GetOrdersBySearch = "/OCRM/VisitorAccess/VisitorAccessListNew";
    
    /**
     * 根据二维码获取工单类型
     * 
     */
    public static final String OCRM_CRM_VisitorLet_VisitorCheckByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";
    
    /**
     * 验房不通过
     * 
     */
    public static final String OCRM_CheckRoomUserOrder_CheckRoomUserOrderNotPass = "/OCRM/CheckRoomUserOrder/CheckRoomUserOrderNotPass";
    
    /**
     * 根据房号ID获取业主
     * 
     */
    public static final String OCRM_GetOwnersByHouseId = "OCRM/BasicData/CRM_GetOwnersByHouseId";
    
    /**
     * 获取可派单人员
     * 
     */
    public static final String OCRM_GetReceivers = "OCRM/Order/CRM_GetReceiversNew";
    
    /**
     * 历史保修工单查询
     * 
     */
    public static final String OCRM_GetHistoryRepairOrder = "OCRM/Repair/CRM_GetHistoryRepairOrder";
    
    /**
     * 查询历史回访工单
     * 
     */
    public static final String OCRM_GetHistoryInquiryOrders = "OCRM/Order/CRM_GetHistoryInquiryOrders";
    
    /**
     * 查询待处理回访工单
     * 
     */
    public static final String OCRM_GetWaitTodoInquiryOrders = "OCRM/Order/CRM_GetWaitTodoInquiryOrders";
    
    /**
     * 查询装修登记单待办
     * 
     */
    public static final String OCRM_GetWaitTodoDecorationOrder = "OCRM/Decoration/CRM_GetWaitTodoDecorationOrder";
    
    /**
     * 查询装修登记单历史
     * 
     */
    public static final String OCRM_GetHistoryDecorationOrdersBySearch = "OCRM/Decoration/CRM_GetHistoryDecorationOrdersBySearch";
    
    /**
     * 管家端投诉历史工单查询
     * 
     */
    public static final String OCRM_Complaint_GetHistoryOrdersBySearch = "OCRM/ButlerComplaint/CRM_GetHistoryOrdersBySearch";
    
    /**
     * 管家端投诉待办工单
     * 
     */
    public static final String OCRM_ComplaintGetWaitTodoOrder = "OCRM/ButlerComplaint/CRM_GetWaitTodoOrder";
    
    /**
     * 管家端投诉历史工单
     * 
     */
    public static final String OCRM_ComplaintGetHistoryOrdersNew = "OCRM/ButlerComplaint/CRM_GetHistoryOrdersNew";
    
    /**
     * 管家端报修历史工单
     * 
     */
    public static final String OCRM_RepairGetHistoryOrdersNew = "OCRM/ButlerRepair/CRM_GetHistoryOrdersNew";
    
    /**
     * 管家端回访历史工单
     * 
     */
    public static final String OCRM_Inquiry_GetHistoryOrdersNew = "OCRM/ButlerInquiry/CRM_GetHistoryOrdersNew";
}
