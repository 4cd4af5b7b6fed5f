/*
 * Holder for system tip messages that adds only a text view field to the base holder.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.widget.TextView;

/**
 * System Tip Message type.
 */
public class SystemViewHolder extends BaseHolder {

	public TextView mSystemView;

	public SystemViewHolder(int type) {
		super(type);
	}
}
