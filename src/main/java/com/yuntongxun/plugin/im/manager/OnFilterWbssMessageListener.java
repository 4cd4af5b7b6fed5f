package com.yuntongxun.plugin.im.manager;

/**
 * Two callbacks, start and hide, each given a message string.
 */
public interface OnFilterWbssMessageListener {
	/**
	 * wbss过滤
	 * @param msg
	 */
	void onStartWbss(String msg);
	/**
	 * wbss过滤
	 * @param msg
	 */
	void onHideWbss(String msg);
}
