/*
 * Holds three constant tag strings for refreshing bound property, binding push and refreshing user
 * info; there is no other state or behaviour.
 */
package com.pelrolio.palmtoplib.bean.event;

public class EventTags {
	/**
	 * 刷新物业
	 **/
	public final static String EVENTTAGS_RefreshBindingHouse = "eventTagsRefreshBindingHouse";

	/**
	 * 绑定推送
	 **/
	public final static String EVENTTAGS_BindPush = "eventTagsBindPush";

	/**
	 * 刷新用户信息
	 **/
	public final static String EVENTTAGS_RefreshUserInfo = "eventTagsRefreshUserInfo";

}
