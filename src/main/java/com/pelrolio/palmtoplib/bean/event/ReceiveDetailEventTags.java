package com.pelrolio.palmtoplib.bean.event;

/**
 * 负责在详情界面中数据的返回
 * */
public class ReceiveDetailEventTags {

	//请假条详情
	public static final String EVENTTAGS_GetDetail = "eventTagsReceive_GetDetail";

	//装修申请单详情
	public static final String EVENTTAGS_GetDecorationApplication = "eventTagsReceive_GetDecorationApplication";

	//投诉单详情
	public static final String EVENTTAGS_GetReceivedComplaintOrder = "eventTagsReceive_GetReceivedComplaintOrder";

	//报修单详情
	public static final String EVENTTAGS_RepairGetRepairOrder = "eventTagsReceive_RepairGetRepairOrder";

	//故障工单详情
	public static final String EVENTTAGS_FailOrder_GetFailNoticeNew= "eventTagsReceive_FailOrder_GetFailNoticeNew";

	/**
	 * 维修单单详情
	 */
	public static final String EVENTTAGS_MaintenanceRecord_GetDtoByIdNew = "eventTagsReceive_MaintenanceRecord_GetDtoByIdNew";
	//访客邀约单详情
	public static final String EVENTTAGS_GetCheckRegisterNew= "eventTagsReceive_GetCheckRegisterNew";

	/**
	 * 工单外呼---巡检单详情
	 * pms
	 */
	public static final String EVENTTAGS_Receive_PMS_Inspection_GetDetailById = "eventTagsReceive_Inspection_GetDetailById";


	//报事派工单详情
	public static final String EVENTTAGS_DistributeOrder_GetDetailById = "eventTagsReceive_DistributeOrder_GetDetailById";

}
