/*
 * Holds tags for detail lookups that share operation names with PMS tags. Every value here starts
 * with eventTagsReceive_, so none equals its PMS counterpart. For example,
 * eventTagsReceive_Inspection_GetDetailById stays apart from eventTagsInspectionGetDetailById.
 * These are compile-time string constants, copied into callers when they are compiled.
 */
package com.pelrolio.palmtop.bean.event;

public class ReceiveDetailEventTags {

    public final static String EVENTTAGS_GetDecorationApplication="eventTagsReceive_GetDecorationApplication";
    public final static String EVENTTAGS_GetDetail="eventTagsReceive_GetDetail";
    public final static String EVENTTAGS_GetReceivedComplaintOrder="eventTagsReceive_GetReceivedComplaintOrder";
    public final static String EVENTTAGS_RepairGetRepairOrder="eventTagsReceive_RepairGetRepairOrder";
    public final static String EVENTTAGS_GetCheckRegisterNew="eventTagsReceive_GetCheckRegisterNew";
    //维修单
    public final static String EVENTTAGS_MaintenanceRecord_GetDtoByIdNew="eventTagsReceive_MaintenanceRecord_GetDtoByIdNew";

    //返修单
    public final static String EVENTTAGS_FailOrder_GetFailNoticeNew="eventTagsReceive_FailOrder_GetFailNoticeNew";

    //巡检单
    public final static String EVENTTAGS_Receive_PMS_Inspection_GetDetailById="eventTagsReceive_Inspection_GetDetailById";

    //派单页面草稿单
    public final static String EVENTTAGS_DistributeOrder_GetDetailById = "eventTagsReceive_DistributeOrder_GetDetailById";
}
