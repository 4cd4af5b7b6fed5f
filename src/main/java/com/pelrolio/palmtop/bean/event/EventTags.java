/*
 * Holds three String tags: refreshing user info, refreshing the bound house, and binding push.
 * Each is a compile-time constant.
 */
package com.pelrolio.palmtop.bean.event;

public class EventTags {
    public final static String EVENTTAGS_RefreshUserInfo = "eventTagsRefreshUserInfo";                //更新用户信息
    public final static String EVENTTAGS_RefreshBindingHouse = "eventTagsRefreshBindingHouse";    //刷新绑定房屋信息
    public final static String EVENTTAGS_BindPush = "eventTagsBindPush";    //用户绑定推送服务
}
