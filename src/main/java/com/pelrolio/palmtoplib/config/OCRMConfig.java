/*
 * Holds relative route strings as public compile-time String constants, most under the OCRM
 * prefix, grouped by business area such as inquiry, complaint, check-room, notepad, fire
 * appointment, visitor access, moving, approvals, meter reading, repair and decoration. Every
 * member is a static final field with no methods or state, so there is no call order; callers read
 * the fields directly. Each field is a constant expression, so javac copies its value into every
 * class that reads it, and changing a path means recompiling those readers too. Several fields
 * hold identical strings, and editing one leaves the others unchanged.
 */
package com.pelrolio.palmtoplib.config;

/**
 * No value here is computed or assigned at run time, so nothing depends on instance creation or on
 * class initialisation order.
 */
public class OCRMConfig {
    /**
     * Inquiry create and process sit under OCRM/Inquiry, while the inquiry to-do and history lists
     * below use OCRM/Order and OCRM/ButlerInquiry, so a change to the inquiry area can touch three
     * prefixes.
     */
    public static final String OCRM_CreateInquiryOrder  = "OCRM/Inquiry/CRM_CreateInquiryOrderNew";
    public static final String OCRM_processInquiryOrder  = "OCRM/Inquiry/CRM_ProcessInquiryOrderNew";

    public static final String OCRM_GetWaitTodoInquiryOrders = "OCRM/Order/CRM_GetWaitTodoInquiryOrders";//询价代办列表
    public static final String OCRM_GetHistoryInquiryOrders = "OCRM/Order/CRM_GetHistoryInquiryOrders";//询价历史列表
    public static final String OCRM_Inquiry_GetHistoryOrdersNew = "OCRM/ButlerInquiry/CRM_GetHistoryOrdersNew";//询价历史单查询


    /**
     * Complaint create, fetch, process and reassign share OCRM/Complaint with the New suffix; the
     * revisit route and the search-based history list do not carry that suffix.
     */
    public static final String OCRM_CreateComplaintOrder  = "OCRM/Complaint/CRM_CreateComplaintOrderNew";//投诉单新增
    public static final String OCRM_GetComplaintOrder  = "OCRM/Complaint/CRM_GetComplaintOrderNew";//投诉查询单
    public static final String OCRM_ProcessComplaintOrder  = "OCRM/Complaint/CRM_ProcessComplaintOrderNew";//投诉单处理
    public static final String OCRM_GetRevist  = "OCRM/Complaint/CRM_GetRevist";//投诉单回访提交
    public static final String OCRM_Complaint_GetHistoryOrdersBySearch = "OCRM/ButlerComplaint/CRM_GetHistoryOrdersBySearch";//投诉历史列表
    public static final String OCRM_AssignComplaintOrder  = "OCRM/Complaint/CRM_AssignComplaintOrderNew";//投诉单转派
    //--------------------------------------------------
    public static final String OCRM_ComplaintGetWaitTodoOrder = "OCRM/ButlerComplaint/CRM_GetWaitTodoOrder";	//获取待处理投诉管家行单列表
    public static final String OCRM_ComplaintGetHistoryOrdersNew = "OCRM/ButlerComplaint/CRM_GetHistoryOrdersNew";	//获取历史投诉管家行单列表
    /**
     * Holds the same string as OCRM_CRM_LookNoteDetail; the two are separate literals, so editing
     * one does not update the other.
     */
    public static final String OCRM_GetOwnersByHouseId = "OCRM/BasicData/CRM_GetOwnersByHouseId";// 获取住户信息
	 /**
	  * Holds the same ButlerFireApplication history route as OCRM_CRM_GetTodoListHistory, despite
	  * its generic name.
	  */
	 public static final String getReservationHistoryList = "OCRM/ButlerFireApplication/CRM_GetHistoryResOrdersNew";

    //Pms_EventAlarm_start
 	public static final String Pms_EventAlarm_GetIntakeHistoryList = "OCRM/CheckRoomUserOrder/CheckRoomUserOrderList";	//入住历史列表
 	/**
 	 * Targets the single-order GetCheckRoomUserOrder action, not the list action of the field
 	 * above, although both carry the same trailing note.
 	 */
 	public static final String Pms_EventAlarm_GetIntakeHistoryDetailList = "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrder";	//入住历史列表
    /**
     * Question and body-part lookups come from CheckRoomProblem, while creating, listing, reading
     * and updating question sheets go through CheckRoomUserOrder.
     */
    public static final String Pms_EventAlarm_GetQuestion = "OCRM/CheckRoomProblem/Get_CheckRoomProblem";//获取所有入伙问题
    public static final String Pms_EventAlarm_GetQuestionSite = "OCRM/CheckRoomProblem/Get_RoomPart";//获取所有部位问题
    public static final String Pms_EventAlarm_CommitQuestionCreate = "OCRM/CheckRoomUserOrder/CreateCheckRoomUserPartProblem";//提交问题单新增
    /**
     * Lists problem records by house, after which GetCheckRoomUserPartProblemByID reads one record
     * and UpdateCheckRoomUserPartProblem changes it.
     */
    public static final String Pms_EventAlarm_GetQuestionList = "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemListByHouseId";//获取问题单列表
    public static final String Pms_EventAlarm_getQuestionDetail = "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemByID";//获取问题单详情
    public static final String Pms_EventAlarm_QuestionRemakeDetail = "OCRM/CheckRoomUserOrder/UpdateCheckRoomUserPartProblem";//修改问题单
    public static final String Pms_EventAlarm_CreateOrder = "OCRM/CheckRoomUserOrder/CreateCheckRoomUserOrder";//提交单
    public static final String Pms_EventAlarm_GetIntakeManageList = "OCRM/UserOccupancyInfo/CRM_UserOccupancyInfoBySearch";//入伙信息管理
    public static final String Pms_EventAlarm_GetIntakeDetail = "OCRM/UserOccupancyInfo/CRM_GetUserOccupancyInfoBy";//入住申请提交详情
    public static final String Pms_EventAlarm_CommitData = "OCRM/UserOccupancyInfo/CRM_SubmitApproval";//入住申请提交申请
//Pms_EventAlarm_end

    public static final String OCRM_CRM_CreateNote =  "OCRM/Butler/CreateButlerNotepadNew";//创建记事本
    public static final String OCRM_CRM_GetNoteList = "OCRM/Butler/GetButlerNotepadNew";//获取所有记事本
    public static final String OCRM_CRM_DeleteCacheNote = "OCRM/Butler/DeleteButlerNotepad"; //删除记事本

    /**
     * Despite the notepad-style name, this holds the BasicData owners-by-house route, identical to
     * OCRM_GetOwnersByHouseId.
     */
    public static final String OCRM_CRM_LookNoteDetail = "OCRM/BasicData/CRM_GetOwnersByHouseId";//获取住户信息

    /**
     * Fire-appointment lists split into pending, to-be-confirmed and history routes under
     * ButlerFireApplication, while confirmation sits under OCRM/Decoration.
     */
    public static final String OCRM_CRM_GetToDoList =  "OCRM/ButlerFireApplication/CRM_GetWaitTodoOrder";//获取预约点火待处理单
    public static final String OCRM_CRM_GetReservationList = "OCRM/ButlerFireApplication/CRM_GetBeConfirmedOrdersNew" ;//获取预约点火待确认单列表
    public static final String OCRM_CRM_GetTodoListHistory = "OCRM/ButlerFireApplication/CRM_GetHistoryOrdersNew";//获取预约点火历史单列表
    public static final String OCRM_CRM_getReservationDetail = "OCRM/ButlerFireApplication/CRM_GetMemberOrderDetailsNew" ;//预约点火详情
    public static final String OCRM_CRM_CommitWaitCompleteData = "OCRM/Decoration/CRM_ConfirmFireApplicationNew" ;//确认预约点火

    /**
     * CRM_GetReceiversNew is also held by OCRM_CRM_GetOrderDealMan and OCRM_GetReceivers, three
     * literals for one path.
     */
    public static final String OCRM_CRM_GetReceivers = "OCRM/Order/CRM_GetReceiversNew";//获取处理人列表



    /**
     * The four VisitorAccess routes begin with a slash while most entries do not; the strings are
     * stored exactly as written, slash included.
     */
    public static final String OCRM_CRM_VisitorLet_ConfirmCode = "/OCRM/VisitorAccess/CheckVisitorAccessNew";
    public static final String OCRM_CRM_VisitorLet_GetOrdersBySearch = "/OCRM/VisitorAccess/VisitorAccessListNew";
    public static final String OCRM_CRM_VisitorLet_GetDetailById = "/OCRM/VisitorAccess/GetVisitorAccess";
    public static final String OCRM_CRM_VisitorLet_ChangeStatus = "/OCRM/VisitorAccess/ChargeStatus";

    /**
     * Moving-out routes mix prefixes: scan check and status change under ButlerMovingOut, to-do
     * and history lists under OCRM/Order, and confirm, create and detail with a leading slash
     * under ButlerMovingOut.
     */
    public static final String OCRM_CRM_ArticleMove_ConfirmCode = "OCRM/ButlerMovingOut/CheckMovingOutVisitorScanNew";
    public static final String OCRM_CRM_ArticleMoveList_GetOrdersBySearch = "OCRM/Order/CRM_GetWaitTodoMovingOutInfoOrders";
    public static final String OCRM_CRM_ArticleMoveListHistory_GetOrdersBySearch = "OCRM/Order/CRM_GetHistoryMovingOutInfoOrders";

    public static final String OCRM_CRM_ArticleMoveOrder_Confirm = "/OCRM/ButlerMovingOut/CRM_UpdateMovingOut";

    public static final String OCRM_CRM_ArticleMoveOrder_Create = "/OCRM/ButlerMovingOut/CRM_CreateMovingOutNew";

    public static final String OCRM_CRM_ArticleMove_ChangeStatus = "OCRM/ButlerMovingOut/ChargeStatus";

    public static final String OCRM_CRM_ArticleMove_GetDetailById = "/OCRM/ButlerMovingOut/CRM_GetMemberOrderDetailsNew";

    /**
     * House-move routes all sit under ButlerMoveHouse, and of these only the submit route starts
     * with a slash.
     */
    public static final String OCRM_CRM_MoveHouse_ConfirmCode = "OCRM/ButlerMoveHouse/CheckMoveHouseVisitorScanNew";

    public static final String OCRM_CRM_MoveHouseOrder_Create = "OCRM/ButlerMoveHouse/CRM_CreateMoveHouseNew";

    public static final String OCRM_CRM_MoveHouseOrder_Confirm = "/OCRM/ButlerMoveHouse/CRM_SubmitMoveHouse";
    public static final String OCRM_CRM_MoveHouse_GetDetailById = "OCRM/ButlerMoveHouse/CRM_GetMemberOrderDetailsNew";//获取房屋搬迁单详情

    public static final String OCRM_CRM_MoveHouseRegistList_GetOrdersBySearch = "OCRM/ButlerMoveHouse/CRM_GetWaitTodoMoveHouseInfoOrder";
    public static final String OCRM_CRM_MoveHouseRegistListHistory_GetOrdersBySearch = "OCRM/ButlerMoveHouse/CRM_GetHistoryMoveHouseOrders";
    public static final String OCRM_CRM_MoveHouse_ChangeStatus = "OCRM/ButlerMoveHouse/ChargeStatus";
    
    /**
     * Uses the same CheckRoomUserOrder segment as the Pms_EventAlarm group, but with a leading
     * slash.
     */
    public static final String OCRM_CheckRoomUserOrder_CheckRoomUserOrderNotPass = "/OCRM/CheckRoomUserOrder/CheckRoomUserOrderNotPass";
    
    /**
     * Shares its trailing note with OCRM_GetOwnersByHouseId but names the different action
     * CRM_GetAllOwnersInfo.
     */
    public static final String OCRM_CRM_GetAllOwnersInfo = "OCRM/BasicData/CRM_GetAllOwnersInfo";// 获取住户信息
    
    public static final String OCRM_CRM_GetAcceptanceBeConfirmedOrdersBySearch = "OCRM/ButlerCheckRegister/CRM_GetBeConfirmedOrdersBySearch";
    public static final String OCRM_CRM_GetAcceptanceHistoryOrdersBySearch = "OCRM/ButlerCheckRegister/CRM_GetHistoryOrdersBySearch";
    
    public static final String OCRM_CRM_GetOrderDealMan = "OCRM/Order/CRM_GetReceiversNew";//获取工单处理人

    /**
     * Building approval has three detail reads for single, batch and delete cases, then one
     * Approval action and a view-status update.
     */
    public static final String OCRM_CRM_GetSingleApprovalDetail = "OCRM/BuildingApproval/GetSingleApprovalDetail";//获取单个功能权限和单个楼宇信息权限详情
    public static final String OCRM_CRM_buildingApproval = "OCRM/BuildingApproval/Approval";//单个功能权限和单个楼宇信息权限审批
	public static final String OCRM_CRM_GetBatchApprovalDetail = "OCRM/BuildingApproval/GetBatchApprovalDetail";
	public static final String OCRM_CRM_GetDeleteApprovalDetail = "OCRM/BuildingApproval/GetDeleteApprovalDetail";
    public static final String OCRM_CRM_getBuildingInfoApprovalList = "OCRM/BuildingApproval/CRM_GetBuildingInfoApprovalList";//获取楼宇信息审批列表
    public static final String OCRM_CRM_buildingUpdateViewStatus = "OCRM/BuildingApproval/UpdateViewStatus";//更新审批记录为已读状态
    /**
     * Same string as OCRM_CRM_SubmitApprovalNew further down; both remain separate literals.
     */
    public static final String OCRM_CRM_CommitAcceptData =  "OCRM/Decoration/CRM_SubmitApprovalNew";//提交验收审核详情
    public static final String OCRM_CRM_GetCheckRegisterNew =  "OCRM/Decoration/CRM_GetCheckRegisterNew";//获取验收登记单
    public static final String OCRM_CRM_CommitDetailInfo = "OCRM/Decoration/CRM_ConfirmCorrectRegister";//确认整改登记单
    public static final String OCRM_CRM_SubmitCheckRegisterNew = "OCRM/Decoration/CRM_SubmitCheckRegisterNew";//提交验收登记单
    public static final String OCRM_CRM_CreateCheckRegisterNew = "OCRM/Decoration/CRM_CreateCheckRegisterNew";//开始验收登记
    /**
     * Fire application read and create live under OCRM/Decoration, whereas the fire-appointment
     * lists use ButlerFireApplication.
     */
    public static final String OCRM_CRM_GetDetail = "OCRM/Decoration/CRM_GetFireApplicationNew";// 获取预约点火单
    public static final String OCRM_CRM_createFireOrder =  "OCRM/Decoration/CRM_CreateFireApplicationNew";//创建预约点火单

    public static final String OCRM_CRM_GetWaitTodoMemberOrders = "OCRM/Decoration/CRM_GetWaitTodoMemberOrders";//获取代办单列表
    public static final String OCRM_CRM_GetHistoryMemberOrdersBySearch = "OCRM/Decoration/CRM_GetHistoryMemberOrdersBySearch";//获取历史单列表
    /**
     * The only route here outside the OCRM prefix, under /api/house with a leading slash and an
     * all-lower-case action.
     */
    public static final String OCRM_CRM_ListhouseBasic = "/api/house/house/listhousebasic";//获取房屋基础信息列表

    /**
     * Inquiry detail read, kept apart from the other OCRM/Inquiry routes at the top of the class.
     */
    public static final String OCRM_getInquiryOrder = "OCRM/Inquiry/CRM_GetInquiryOrderNew";

    public static final String OCRM_CRM_GetProjects = "OCRM/BasicData/GetProjects";//获取公司项目，权限
    public static final String OCRM_RequestOrgData = "OCRM/Project/CRM_GetAuthorizedProjects";//获取已授权项目


    public static final String OCRM_CRM_GetOwnerOrders = "OCRM/BasicData/CRM_GetOwnerOrders";//获取住户工单列表




    public static final String OCRM_CRM_SearchOwners = "OCRM/BasicData/CRM_SearchOwners";//按照关键字搜索住户列表


    public static final String OCRM_CRM_SubmitApprovalNew = "OCRM/Decoration/CRM_SubmitApprovalNew";//提交验收审核详情
    /**
     * OCRM_getDecorationList and OCRM_CRM_GetDecorationAppList hold the same route.
     */
    public static final String OCRM_getDecorationList = "OCRM/Decoration/CRM_GetDecorationAppList";//获取装修列表
    public static final String OCRM_CRM_GetDecorationAppList = "OCRM/Decoration/CRM_GetDecorationAppList";//获取装修列表
    /**
     * Violation to-do and history lists come from OCRM/Order, while the violation register read
     * and create use OCRM/Decoration.
     */
    public static final String OCRM_CRM_getViolationHistoryList = "OCRM/Order/CRM_GetHistoryCorrectOrders";//获取历史违规代办列表
    public static final String OCRM_CRM_getViolationDealList = "OCRM/Order/CRM_GetWaitTodoCorrectOrders";//获取违规代办列表
    public static final String OCRM_CRM_GetViolationDetail = "OCRM/Decoration/CRM_GetCorrectRegisterNew";//获取违规登记单
    public static final String OCRM_commitViolationCreate = "OCRM/Decoration/CRM_CreateCorrectRegister";//提交违规登记单


    /**
     * CRM_GetOrderTypeByQR is held by three fields, for decoration check, empty house and visitor
     * check, so the route alone does not tell these uses apart.
     */
    public static final String OCRM_CRM_GetDecorationCheckDetailByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";
    /**
     * Decoration check by code submits through PatrolOrder, not the Decoration segment.
     */
    public static final String OCRM_CRM_SubmitDecorationCheckByCode = "OCRM/PatrolOrder/CRM_SubmitPatrolOrder";

    public static final String OCRM_CRM_GetEmptyHouseDetailByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";

    public static final String OCRM_CRM_DealEmptyHouse = "OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance";

    public static final String OCRM_CRM_VisitorLet_VisitorCheckByCode = "OCRM/QROrder/CRM_GetOrderTypeByQR";

    /**
     * Meter submit and last-reading fetch share OCRM/MeterReading.
     */
    public static final String OCRM_CRM_CommitMeterData = "OCRM/MeterReading/CRM_SubmitMeterReading";
    public static final String OCRM_CRM_GetLastData = "OCRM/MeterReading/CRM_GetMeterLastReading";



    /**
     * One Approval action covers batch, single and single-item cases per its note, while the
     * detail routes below split into separate batch, single and delete actions.
     */
    public static final String OCRM_CRM_houseApproval = "OCRM/HouseApproval/Approval";//批次，单条，单个审批
    public static final String OCRM_CRM_getHouseInfoApprovalList = "OCRM/HouseApproval/CRM_GetHouseInfoApprovalList";//获取房源审批列表或者审批历史单列表
    public static final String OCRM_CRM_getBatachHouseInfoApprovalDeal = "OCRM/HouseApproval/GetBatachDtoByID";//获取房源审批批次处理详情
    public static final String OCRM_CRM_getSingleHouseInfoApprovalDeal = "OCRM/HouseApproval/GetSingleDtoByID";//获取房源审批单条处理详情
    public static final String OCRM_CRM_getDeleteHouseInfoApprovalDeal = "OCRM/HouseApproval/GetDeleteDtoByID";//获取房源单条处理详情（删除）
    public static final String OCRM_CRM_houseUpdateViewStatus = "OCRM/HouseApproval/UpdateViewStatus";//修改房源单条查看状态

    public static final String OCRM_GetFollowRecordList = "OCRM/FollowRecord/Get_FollowRecordList";//获取住户发展跟踪任务

    /**
     * Reads a question part from CheckRoomUserOrder, whereas the repair-order routes that follow
     * use CheckRoomUserMaintenanceOrder with a leading slash.
     */
    public static final String OCRM_CRM_CheckHouse_getQuestionDetail = "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrderPartByID";//获取验房问题部位详情
    public static final String OCRM_CRM_CheckHouse_CreatRepairOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_CreateOrder";//创建验房维修单
    public static final String OCRM_CRM_CheckHouse_DealNewRepairOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder";//处理验房维修单
    /**
     * Same CRM_ProcessOrder route as the field above, so new and waiting-to-confirm repair orders
     * go to one action.
     */
    public static final String OCRM_CRM_CheckHouse_DealWaitToConfirmOrder = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder";//处理待确认验房维修单
    public static final String OCRM_CRM_CheckHouse_GetOrderDetailById = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetOrderDetails";//获取验房维修单详情
    public static final String OCRM_CRM_CheckHouse_getRepairOrderList = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetWaitTodoOrders";//验房维修待办单列表
    public static final String OCRM_CRM_CheckHouse_getRepairOrderListHistory = "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetHistoryOrders";//验房维修历史单列表

    /**
     * Repair create, process, shift, assign and detail carry the New suffix under OCRM/Repair; the
     * history route here does not, and the butler history list uses ButlerRepair.
     */
    public static final String OCRM_CreateRepairOrder = "OCRM/Repair/CRM_CreateRepairOrderNew";
    public static final String OCRM_ProcessRepairOrder = "OCRM/Repair/CRM_ProcessRepairOrderNew";
    public static final String OCRM_ShiftRepairOrder = "OCRM/Repair/CRM_ShiftRepairOrderNew";
    public static final String OCRM_GetHistoryRepairOrder = "OCRM/Repair/CRM_GetHistoryRepairOrder";
    public static final String OCRM_GetIsDisplayByCode = "OCRM/Order/Get_IsDisplayByCode";//是否显示电子回单
    public static final String OCRM_GetReceivers = "OCRM/Order/CRM_GetReceiversNew";//转件人

    public static final String OCRM_RepairGetHistoryOrdersNew = "OCRM/ButlerRepair/CRM_GetHistoryOrdersNew";	//获取历史报修管家行单列表
    public static final String OCRM_RepairGetWaitDealRepairOrder = "OCRM/Repair/CRM_GetWaitDealRepairOrder";//待办维修单
    public static final String OCRM_AssignRepairOrder = "OCRM/Repair/CRM_AssignRepairOrderNew";
    public static final String OCRM_RepairGetRepairOrder = "OCRM/Repair/CRM_GetRepairOrderNew";


    /**
     * Decoration to-do and history lists and the application read and create all sit under
     * OCRM/Decoration.
     */
    public static final String OCRM_GetWaitTodoDecorationOrder = "OCRM/Decoration/CRM_GetWaitTodoDecorationOrder";//获取所有待办单列表
    public static final String OCRM_GetHistoryDecorationOrdersBySearch = "OCRM/Decoration/CRM_GetHistoryDecorationOrdersBySearch";//获取所有历史单列表
    public static final String OCRM_GetDecorationApplication = "OCRM/Decoration/CRM_GetDecorationApplicationNew";//获取装修申请
    public static final String OCRM_CreateDecorationApplication = "OCRM/Decoration/CRM_CreateDecorationApplicationNew";//创建装修单
//    管家进场申请（历史、代办单列表）
    public static final String OCRM_GetBeConfirmedOrdersBySearch = "OCRM/ButlerDecorationApplication/CRM_GetBeConfirmedOrdersBySearch";//获取待确认单列表
    public static final String OCRM_GetHistoryOrdersBySearch = "OCRM/ButlerDecorationApplication/CRM_GetHistoryOrdersBySearch";//获取历史单列表

    /*
    * 装修 撤场，暂停、重启申请
    * */
    public static final  String CRM_CheckStatusByEstateId = "OCRM/Decoration/CheckStatusByEstateId";//楼盘状态查询
    public static final  String CRM_CreatDecorationStopRecord = "OCRM/Decoration/CRM_CreatDecorationStopRecord";//装修申请接口
    /**
     * Stop and restart records are created by separate actions, but both are approved through this
     * one route.
     */
    public static final String CRM_ApproveDecorationStopOrRestart = "OCRM/Decoration/CRM_ApproveDecorationStopOrRestart";//暂停重启业主撤场审批接口
    public static final String CRM_CreatDecorationRestartRecord = "OCRM/Decoration/CRM_CreatDecorationRestartRecord";//重启申请接口
    public static final String CRM_GetDecorationStopPower = "OCRM/Decoration/CRM_GetDecorationStopPower";//装修申请权限接口
    public static final String CRM_GetDecorationStopList = "OCRM/Decoration/CRM_GetDecorationStopList";//装修申请列表
    public static final String CRM_GetDecorationRestartList = "OCRM/Decoration/CRM_GetDecorationRestartList";//装修申请重启列表
    public static final String CRM_GetDecorationRecords = "OCRM/Decoration/CRM_GetDecorationRecords";//记录接口
    /**
     * The Umall variants are distinct actions from CRM_GetCheckRegisterNew and
     * CRM_GetDecorationApplicationNew used earlier.
     */
    public static final String CRM_GetCheckRegisterUmallNew = "OCRM/Decoration/CRM_GetCheckRegisterUmallNew";//登记不规范单获取
    public static final String CRM_GetDecorationApplicationUmallNew = "OCRM/Decoration/CRM_GetDecorationApplicationUmallNew";//获取装修申请单


    /**
     * Decoration history comes from the DecoraHistory segment, separate from
     * OCRM_GetHistoryDecorationOrdersBySearch under OCRM/Decoration.
     */
    public static final String OCRM_GetDecorationOrder = "OCRM/DecoraHistory/CRM_GetDecorationOrder";//获取历史列表




}
