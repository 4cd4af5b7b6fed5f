/*
 * Callback for a chat panel being clicked, given the context and any number of recipient ids.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;

public interface IPanelClickListener {
 void onIMPannelClick(Context context,String... recipients);
}
