/*
 * Holder for text app messages that finds no extra views and only sets type 28 for received rows
 * or 29 for sent rows in initBaseHolder.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;

/**
 * 文字应用消息
 */
public class TxtAppViewHolder extends BaseHolder {


	public TxtAppViewHolder(int type) {
		super(type);
	}

	/**
	 * 初始化及选择初始化哪一个view
	 *
	 * @param baseView
	 * @return
	 */
	public BaseHolder initBaseHolder(final View baseView, boolean isReceive) {
		super.initBaseHolder(baseView);
		if (isReceive) {
			type = 28;
		} else {
			type = 29;
		}
		return this;
	}
}
