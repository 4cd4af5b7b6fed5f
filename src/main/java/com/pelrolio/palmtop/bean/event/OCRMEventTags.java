/*
 * Collects the String tags for property-service work: owner lookup, meter and form uploads, checks
 * and to-do lists, work orders, repair, complaint and inquiry orders, reservations, entry and exit
 * records, empty houses, inspection registrations, notes, decoration, visitor, goods-release and
 * move-house slips, house-handover repairs and questions. Blank lines group the fields by area,
 * and every value starts with eventTags. These are static final Strings from constant expressions,
 * so the compiler copies each value into every reading class, and readers must be recompiled after
 * a change. A CRM_ in a field name does not tell whether the value contains CRM; check the string
 * itself.
 */
package com.pelrolio.palmtop.bean.event;

/**
 * <p>功能: 用来存放与CRM服务以及相关的EventTags</p>
 */
public class OCRMEventTags {

    /**
     * This value has CRM after eventTags. It is a different string from the house-ID owner lookup
     * tag further down, eventTagsGetOwnersByHouseId.
     */
    public final static String EVENTTAGS_CRM_GetAllOwnersInfo = "eventTagsCRMGetAllOwnersInfo";                                      //根据房屋ID获取所有业主
    public final static String EVENTTAGS_CommitDetailInfo = "eventTagsCommitDetailInfo";    //上传详情
    public final static String EVENTTAGS_CommitViolationCreate = "eventTagsCommitViolationCreate";    //提交违章行动

    /**
     * From here to the submit-approval tag, the values put CRM after eventTags, except for the two
     * history and to-be-confirmed search tags below.
     */
    public final static String EVENTTAGS_CRM_CommitMeterData = "eventTagsCRMCommitMeterData";    //上传物业抄表数据
    public final static String EVENTTAGS_CRM_CommitData = "eventTagsCRMCommitData";    //提交表单数据
    public final static String EVENTTAGS_CRM_CommitAcceptData = "eventTagsCRMCommitAcceptData";    //提交验收数据
    public final static String EVENTTAGS_CRM_GetLastData = "eventTagsCRMGetLastData";                          //前一天数据
    public final static String EVENTTAGS_CRM_GetDetail = "eventTagsCRMGetDetail";  //已提交的数据
    public final static String EVENTTAGS_CRM_CheckList = "eventTagsCRMCheckList";                              //获取检查列表
    public final static String EVENTTAGS_CRM_GetToDoList = "eventTagsCRMGetToDoList";                         //获取待办列表

    public final static String EVENTTAGS_CRM_GetReceivers = "eventTagsCRMGetReceivers";                         //获取接收人
    public final static String EVENTTAGS_CRM_GetProjects = "eventTagsCRMGetProjects";                          //获取项目列表
    public final static String EVENTTAGS_CRM_GetOwnerOrders = "eventTagsCRMGetOwnerOrders";                   //获取工单列表
    /**
     * Despite the CRM_ in the name, this value and the next one lack CRM, while the
     * acceptance-order search tags after them keep it: compare eventTagsGetHistoryOrdersBySearch
     * with eventTagsCRMGetAcceptanceHistoryOrdersBySearch.
     */
    public final static String EVENTTAGS_CRM_GetHistoryOrdersBySearch = "eventTagsGetHistoryOrdersBySearch";                   //获取历史工单列表
    public final static String EVENTTAGS_CRM_GetBeConfirmedOrdersBySearch = "eventTagsGetBeConfirmedOrdersBySearch";                  //获取待确认工单列表
    public final static String EVENTTAGS_CRM_GetAcceptanceHistoryOrdersBySearch = "eventTagsCRMGetAcceptanceHistoryOrdersBySearch";                   //获取历史验收单列表
    public final static String EVENTTAGS_CRM_GetAcceptanceBeConfirmedOrdersBySearch = "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch";                  //获取待确认验收单列表
    public final static String EVENTTAGS_CRM_CreateOrder = "eventTagsCRMCreateOrder";                         //创建工单
    public final static String EVENTTAGS_CRM_SubmitApprovalNew = "eventTagsCRMSubmitApprovalNew";                         //提交审批结果

    public final static String EVENTTAGS_RequestOrgData = "eventTagsRequestOrgData";               //请求基础数据

    /**
     * These three values put Repair right after eventTags, matching the field names.
     */
    public final static String EVENTTAGS_RepairGetRepairOrder= "eventTagsRepairGetRepairOrder";               //获取新的报修单
    public final static String EVENTTAGS_RepairGetWaitDealRepairOrder= "eventTagsRepairGetWaitDealRepairOrder";               //获取需要处理的报修单
    public final static String EVENTTAGS_RepairGetHistoryOrdersNew= "eventTagsRepairGetHistoryOrdersNew";               //请求历史报修
    public final static String EVENTTAGS_GetViolationDetail = "eventTagsGetViolationDetail";    //获取违章详情

     public final static String EVENTTAGS_ComplaintGetWaitTodoOrder= "eventTagsComplaintGetWaitTodoOrder";                       //获取待处理投诉单
     public final static String EVENTTAGS_ComplaintGetHistoryOrdersNew = "eventTagsComplaintGetHistoryOrdersNew";                //历史投诉单
     /**
      * The value drops the name's underscore: Complaint_GetHistoryOrdersBySearch gives
      * eventTagsComplaintGetHistoryOrdersBySearch, a different string from the CRM_ history search
      * tag above.
      */
     public final static String EVENTTAGS_Complaint_GetHistoryOrdersBySearch = "eventTagsComplaintGetHistoryOrdersBySearch";                //搜索历史投诉单
     public final static String EVENTTAGS_Inquiry_GetHistoryOrdersNew = "eventTagsInquiryGetHistoryOrdersNew";                //历史询问单
     public final static String EVENTTAGS_CreateInquiryOrder= "eventTagsCreateInquiryOrder";                   //创建询问单
     public final static String EVENTTAGS_CreateComplaintOrder = "eventTagsCreateComplaintOrder";                   //创建投诉单
     /**
      * Differs by one letter from the repair-report tag below: eventTagsCreateRepairOrder here and
      * eventTagsCreatRepairOrder there, so each names a separate event.
      */
     public final static String EVENTTAGS_CreateRepairOrder = "eventTagsCreateRepairOrder";                   //创建报修单
     public final static String EVENTTAGS_GetOwnersByHouseId = "eventTagsGetOwnersByHouseId";    //根据房屋ID获取业主信息
     /**
      * A different string from the CRM receiver tag above: this value is eventTagsGetReceivers,
      * and that one is eventTagsCRMGetReceivers.
      */
     public final static String EVENTTAGS_GetReceivers= "eventTagsGetReceivers";                   //获取接单员
    public final static String EVENTTAGS_GetViolationHistoryList= "eventTagsGetViolationHistoryList";                   //获取违章历史列表
    public final static String EVENTTAGS_GetViolationDealList= "eventTagsGetViolationDealList";                   //获取违章处理列表
    /**
     * The value spells Creat without the final e, and the refusal tag on the next line adds
     * Refusadd to this same stem.
     */
    public final static String EVENTTAGS_CRM_CreatRepairOrder = "eventTagsCreatRepairOrder";    //创建报事单
    public final static String EVENTTAGS_CRM_CreatRepairOrder_Refusadd = "eventTagsCreatRepairOrderRefusadd";    //创建拒单
    /**
     * Here and in the assign and shift tags below, the value drops the leading Repair of the field
     * name: RepairProcessRepairOrder gives eventTagsProcessRepairOrder.
     */
    public final static String EVENTTAGS_RepairProcessRepairOrder= "eventTagsProcessRepairOrder";               //处理报修
    /**
     * This is not the same string as the repair history tag above,
     * eventTagsRepairGetHistoryOrdersNew; the two exist side by side.
     */
    public final static String EVENTTAGS_GetHistoryRepairOrder= "eventTagsGetHistoryRepairOrder";               //获取历史报修
    public final static String EVENTTAGS_RepairAssignRepairOrder= "eventTagsAssignRepairOrder";               //转派报修
    public final static String EVENTTAGS_RepairShiftRepairOrder= "eventTagsShiftRepairOrder";               //接单报修
    public final static String EVENTTAGS_GetHistoryInquiryOrders= "eventTagsGetHistoryInquiryOrders";               //报事服务历史列表
    public final static String EVENTTAGS_ProcessInquiryOrder= "eventTagsProcessInquiryOrder";               //处理报事
    public final static String EVENTTAGS_GetDecorationList= "eventTagsGetDecorationList";               //装修列表

    /**
     * Values in this block keep CRM after eventTags, except for the room-inspection not-passed
     * tag, whose value is eventTagsCheckRoomUserOrderNotPass.
     */
    public final static String EVENTTAGS_CRM_GetReservationList = "eventTagsCRMGetReservationList";         //获取预约(待处理)列表
    public final static String EVENTTAGS_CRM_GetReservationHistoryList = "eventTagsCRMGetReservationHistoryList";//获取预约(已处理)列表
    public final static String EVENTTAGS_CRM_GetHistoryMemberOrdersBySearch = "eventTagsCRMGetHistoryMemberOrdersBySearch";// 获取会员卡历史列表
    public final static String EVENTTAGS_CRM_GetWaitTodoMemberOrders = "eventTagsCRMGetWaitTodoMemberOrders";// 获取会员卡待处理列表
    public final static String EVENTTAGS_CRM_GetReservationDetail = "eventTagsCRMGetReservationDetail";     //预约详情
    public final static String EVENTTAGS_CRM_GetIntakeManageList = "eventTagsCRMGetIntakeManageList";         //获取进出(待处理)列表
    /**
     * Uses the same stem as the pending entry and exit list tag above, plus a Query suffix, so the
     * single-item query has its own tag.
     */
    public final static String EVENTTAGS_CRM_GetIntakeManageList_Query= "eventTagsCRMGetIntakeManageListQuery";         //获取进出(待处理)列表-单条查询
    public final static String EVENTTAGS_CRM_GetIntakeHistoryList = "eventTagsCRMGetIntakeHistoryList";//获取进出(已处理)列表
    public final static String EVENTTAGS_CRM_GetIntakeHistoryDetailList = "eventTagsCRMGetIntakeHistoryDetailList";//进出详情(已处理)
    public final static String EVENTTAGS_CRM_DealEmptyHouseByCode = "eventTagsCRMDealEmptyHouseByCode";     //空置屋处理
    public final static String EVENTTAGS_CRM_GetIntakeDetail = "eventTagsCRMGetIntakeDetail";     //进出详情(待处理)
    /**
     * The EmptyHouse_ part of the name does not appear in the value, which is
     * eventTagsCRMGetEmptyHouseDetailByCode.
     */
    public final static String EVENTTAGS_CRM_EmptyHouse_GetEmptyHouseDetailByCode= "eventTagsCRMGetEmptyHouseDetailByCode";     //空置屋详情
    public final static String EVENTTAGS_CRM_SubmitCheckRegisterNew = "eventTagsCRMSubmitCheckRegisterNew";     //处理登记安检
    public final static String EVENTTAGS_CRM_GetCheckRegisterUmallNew = "eventTagsCRMGetCheckRegisterUmallNew";     //登记(验房)列表
    public final static String EVENTTAGS_CRM_GetCheckRegisterNew = "eventTagsCRMGetCheckRegisterNew";     //获取登记安检详情
    public final static String EVENTTAGS_CRM_CheckRoomUserOrderNotPass = "eventTagsCheckRoomUserOrderNotPass";     //验房工单不通过
    public final static String EVENTTAGS_CRM_GetNoteList = "eventTagsCRMGetNoteList";     //获取登记列表
    public final static String EVENTTAGS_CRM_CreateNote = "eventTagsCRMCreateNote";     //新增登记
    public final static String EVENTTAGS_CRM_DeleteCacheNote = "eventTagsCRMDeleteCacheNote";     //删除缓存登记
    public final static String EVENTTAGS_CRM_LookNoteDetail= "eventTagsCRMLookNoteDetail";     //查看登记详情
    public final static String EVENTTAGS_CRM_SearchOwners = "eventTagsCRMSearchOwners";     //搜索业主



    /**
     * This value keeps CRM, and so do the two decoration check tags below; the other decoration,
     * visitor, goods-release and move-house values in this block use eventTags directly despite
     * their CRM_ names.
     */
    public final static String EVENTTAGS_CRM_CreateFireOrder = "eventTagsCRMCreateFireOrder";    //创建火警上报
    public final static String EVENTTAGS_CRM_GetWaitTodoDecorationOrder= "eventTagsGetWaitTodoDecorationOrder";               //获取待处理装修单
    public final static String EVENTTAGS_CRM_GetHistoryDecorationOrdersBySearch= "eventTagsGetHistoryDecorationOrdersBySearch";               //获取历史装修单
    public final static String EVENTTAGS_CRM_GetDecorationApplicationUmallNew= "eventTagsGetDecorationApplicationUmallNew";               //获取装修申请详情
    /**
     * Shares the eventTagsGetDecorationApplication stem with the previous tag, which adds
     * UmallNew, so the two detail requests stay separate.
     */
    public final static String EVENTTAGS_CRM_GetDecorationApplication= "eventTagsGetDecorationApplication";               //获取装修申请详情新
    public final static String EVENTTAGS_CRM_SubmitDecorationCheckByCode= "eventTagsCRMSubmitDecorationCheckByCode";               // 提交装修验收检查
    public final static String EVENTTAGS_CRM_GetDecorationCheckDetailByCode= "eventTagsCRMGetDecorationCheckDetailByCode";               //获取装修验收检查详情
    public final static String EVENTTAGS_CRM_VisitorCheckByCode= "eventTagsVisitorCheckByCode";               // 获取访客登记详情和车辆预登记详情
    public final static String EVENTTAGS_CRM_ArticleMoveOrderCreate= "eventTagsArticleMoveOrderCreate";               // 物品放行单新增
    public final static String EVENTTAGS_CRM_ArticleMoveGetDetailById= "eventTagsArticleMoveGetDetailById";               // 物品放行单查看
    public final static String EVENTTAGS_CRM_ArticleMoveOrderConfirm= "eventTagsArticleMoveOrderConfirm";               // 物品放行单确认
    public final static String EVENTTAGS_CRM_GetVisitorLetList= "eventTagsGetVisitorLetList";               // 获取访客记录列表
    /**
     * The value includes Get although the name does not: eventTagsGetVisitorLetChangeStatus. The
     * visitor confirm-code tag below does the same.
     */
    public final static String EVENTTAGS_CRM_VisitorLet_ChangeStatus= "eventTagsGetVisitorLetChangeStatus";               // 访客放行状态变更
    public final static String EVENTTAGS_CRM_ArticleMove_ChangeStatus= "eventTagsArticleMoveChangeStatus";               // 物品放行单状态变更
    public final static String EVENTTAGS_CRM_MoveHouseGetDetailById= "eventTagsMoveHouseGetDetailById";               // 搬家信息单查看
    public final static String EVENTTAGS_CRM_MoveHouseOrderConfirm= "eventTagsMoveHouseOrderConfirm";               // 搬家信息单确认
    public final static String EVENTTAGS_CRM_MoveHouseOrderCreate= "eventTagsMoveHouseOrderCreate";               // 搬家信息单新增
    public final static String EVENTTAGS_CRM_VisitorLet_ConfirmCode= "eventTagsGetVisitorLetConfirmCode";               // 访客放行确认码
    public final static String EVENTTAGS_CRM_MoveHouse_ChangeStatus= "eventTagsMoveHouseChangeStatus";               // 搬家信息单状态变更
    public final static String EVENTTAGS_CRM_MoveHouse_ConfirmCode= "eventTagsMoveHouseConfirmCode";               // 搬家信息单确认码
    public final static String EVENTTAGS_CRM_ArticleMove_ConfirmCode= "eventTagsArticleMoveConfirmCode";               // 物品放行单确认码

    public final static String EVENTTAGS_CRM_QuestionRemakeDetail = "eventTagsCRMQuestionRemakeDetail";

    /**
     * The house-handover repair tags in this group have no CRM in their values; for example,
     * eventTagsGetCheckHouseRepairOrderList.
     */
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderList = "eventTagsGetCheckHouseRepairOrderList";  //获取接房待处理的维修单
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderListHistory = "eventTagsGetCheckHouseRepairOrderListHistory";  //获取接房处理历史
    public final static String EVENTTAGS_CRM_GetCheckHouseRepairOrderDetail = "eventTagsGetCheckHouseRepairOrderDetail";  //获取接房维修单详情
    public final static String EVENTTAGS_CRM_DealCheckHouseNewRepairOrder = "eventTagsDealCheckHouseNewRepairOrder";  //接房待新单处理
    public final static String EVENTTAGS_CRM_DealCheckHouseWaitToConfirmOrder ="eventTagsDealCheckHouseWaitToConfirmOrder"; //接房待确认单处理

    public final static String EVENTTAGS_CRM_GetTodoListHistory = "eventTagsCRMGetTodoListHistory";                         //获取历史待办列表

    public final static String EVENTTAGS_CRM_GetOrderDealMan = "eventTagsCRMGetOrderDealMan";                         //获取工单的接收人
    /**
     * Three question tags are easy to mix up: eventTagsCRMGetQuestionDetail here, and
     * eventTagsCRMGetQuestion and eventTagsGetQuestionDetailOrder further down. Each is its own
     * string.
     */
    public final static String EVENTTAGS_CRM_GetQuestionDetail = "eventTagsCRMGetQuestionDetail";                         //获取问题详情

    /**
     * Carries the same remark as the complaint history tag above but has a different value:
     * eventTagsGetHistoryComplaintOrder versus eventTagsComplaintGetHistoryOrdersNew.
     */
    public final static String EVENTTAGS_GetHistoryComplaintOrder= "eventTagsGetHistoryComplaintOrder";  //历史投诉单
    public final static String EVENTTAGS_GetDistributeComplaintOrder= "eventTagsGetDistributeComplaintOrder";

    /**
     * Differs from the in-progress complaint tag below only by Process versus Processing in the
     * value.
     */
    public final static String EVENTTAGS_GetProcessComplaintOrder= "eventTagsGetProcessComplaintOrder";
    public final static String EVENTTAGS_ProcessComplaintOrder= "eventTagsProcessComplaintOrder";

    /**
     * This create value lacks CRM, while the list value on the next line has it.
     */
    public final static String EVENTTAGS_CRM_CreateDecorationApplication = "eventTagsCreateDecorationApplication";       //创建装修订单
    public final static String EVENTTAGS_CRM_GetDecorationAppList = "eventTagsCRMGetDecorationAppList";         //获取装修申请列表
    public final static String EVENTTAGS_CRM_GetQuestion = "eventTagsCRMGetQuestion";                         //获取问题详情

    public final static String EVENTTAGS_GetProcessingComplaintOrder= "eventTagsGetProcessingComplaintOrder";                  // 处理中投诉单
    public final static String EVENTTAGS_AssignComplaintOrder= "eventTagsAssignComplaintOrder";                                       //转单
    public final static String EVENTTAGS_GetReceivedComplaintOrder= "eventTagsGetReceivedComplaintOrder";                          //获取已接单投诉单

    public final static String EVENTTAGS_CRM_CreateCheckRegisterNew = "eventTagsCRMCreateCheckRegisterNew";     //创建资产登记,更换,改造单据
    public final static String EVENTTAGS_CRM_GetQuestionList = "eventTagsCRMGetQuestionList";         //获取问题列表
    public final static String EVENTTAGS_CRM_GetQuestionSite = "eventTagsCRMGetQuestionSite";         //获取地区项目
    public final static String EVENTTAGS_CRM_CommitQuestionCreate = "eventTagsCRMCommitQuestionCreate";         //创建问题
    /**
     * Keeps the underscore from the name, so the value is
     * eventTagsCRMCommitQuestionCreate_continue rather than a plain suffix.
     */
    public final static String EVENTTAGS_CRM_CommitQuestionCreate_continue = "eventTagsCRMCommitQuestionCreate_continue";         //继续创建问题

    public final static String EVENTTAGS_GetInquiryOrder= "eventTagsGetInquiryOrder";    //获取工单
    public final static String EVENTTAGS_GetWaitTodoInquiryOrders= "eventTagsGetWaitTodoInquiryOrders";  //获取待处理报事单

    public final static String EVENTTAGS_CRM_GetQuestionDetail_Order= "eventTagsGetQuestionDetailOrder";         //根据问题单详情工单

    /**
     * The move-house, moving-out and visitor detail tags below have no CRM in their values. The
     * visitor detail value again includes Get: eventTagsGetVisitorLetDetailById.
     */
    public final static String EVENTTAGS_CRM_GetWaitTodoMoveHouseInfoOrder= "eventTagsGetWaitTodoMoveHouseInfoOrder";    //待处理搬家信息单
    public final static String EVENTTAGS_CRM_GetHistoryMoveHouseOrders= "eventTagsGetHistoryMoveHouseOrders";    //历史搬家信息
    public final static String EVENTTAGS_CRM_GetWaitTodoMovingOutInfoOrders= "eventTagsGetWaitTodoMovingOutInfoOrders";    //待处理搬离信息单
    public final static String EVENTTAGS_CRM_GetHistoryMovingOutInfoOrders= "eventTagsGetHistoryMovingOutInfoOrders";    //历史搬离信息单
    public final static String EVENTTAGS_CRM_GetVisitorLetDetailById= "eventTagsGetVisitorLetDetailById";    //访客放行详情
}
