/*
 * Relative paths for the community activity endpoints, to be appended to a server base URL. Each
 * string is used exactly as written, including the differing case of the first segment, such as
 * api versus API. Comments next to the constants name each operation: listing activities, reading
 * info and rich details, joining, evaluating, commenting, and reading user like and favourite
 * state.
 */
package com.pelrolio.palmtop.config;

public class ActivityURLConfig {

    //获取所有社区活动列表
    public static final String Activity_GetAllActivityList="/api/AppActivity/GetAllActivityList";

    //获取活动信息
    public static final String Activity_GetActivityInfo="/api/AppActivity/GetActivityInfo";

    //参与活动
    public static final String Activity_JoinActivity="/api/AppActivity/JoinActivity";

    //获取活动参与列表
    public static final String Activity_GetActivityJoinList="/api/AppActivity/getActivityJoinList";

    //获取我的活动列表
    public static final String Activity_GetMyActivityList="/API/AppActivity/GetMyActivityList";

    //获取活动详情
    public static final String Activity_GetActivityRichInfo="/API/AppActivity/GetActivityRichInfo";

    //活动评价
    public static final String Activity_ActivityEvaluate="/api/AppActivity/ActivityEvaluate";

    //获取活动评论列表
    public static final String Activity_GetActivityCommentList="/api/AppActivity/GetActivityCommentList";

    //提交活动评论
    public static final String Activity_ActivityFinallyTextInfo="/api/AppActivity/ActivityFinallyTextInfo";

    //根据用户名获取用户行为状态（点赞、收藏）
    public static final String Activity_GetActivityCollectionList="/API/AppActivity/GetActivityCollectionList";




}
