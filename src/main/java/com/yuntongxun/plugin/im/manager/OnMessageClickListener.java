/*
 * Callback for a click on a message, receiving a single string argument.
 */
package com.yuntongxun.plugin.im.manager;

public interface OnMessageClickListener {
	void onWbssClick(String msg);
}
