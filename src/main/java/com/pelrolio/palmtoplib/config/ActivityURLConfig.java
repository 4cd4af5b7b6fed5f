package com.pelrolio.palmtoplib.config;

/**
 * @description 员工活动接口地址
 */
public class ActivityURLConfig {
    //获取所有的活动列表
    public final static String Activity_GetAllActivityList = "/api/AppActivity/GetAllActivityList";
    //获取当前用户参与的活动列表
    public final static String Activity_GetMyActivityList = "/API/AppActivity/GetMyActivityList";
    //获取活动的富文本信息
    public final static String Activity_GetActivityRichInfo = "/API/AppActivity/GetActivityRichInfo";
    //获取活动收藏列表
    public final static String Activity_GetActivityCollectionList = "/API/AppActivity/GetActivityCollectionList";
    //获取我发起和参与的活动列表
    public final static String Activity_GetActivityJoinList = "/api/AppActivity/getActivityJoinList";
    //评论活动
    public final static String Activity_ActivityEvaluate = "/api/AppActivity/ActivityEvaluate";
    //获取指定活动的评论列表
    public final static String Activity_GetActivityCommentList = "/api/AppActivity/GetActivityCommentList";
    //获取活动信息
    public final static String Activity_GetActivityInfo = "/api/AppActivity/GetActivityInfo";
    //参与活动
    public final static String Activity_JoinActivity = "/api/AppActivity/JoinActivity";
    //获取活动的最后一节文本信息
    public final static String Activity_ActivityFinallyTextInfo = "/api/AppActivity/ActivityFinallyTextInfo";

}
