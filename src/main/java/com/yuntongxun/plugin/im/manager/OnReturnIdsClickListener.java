/*
 * Click handler given a context, an id array, a RETURN_TYPE and an OnReturnIdsCallback it may use
 * to hand ids back.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;

public interface OnReturnIdsClickListener {

    void onReturnIdsClick(Context context, String[] Ids, RETURN_TYPE type, OnReturnIdsCallback returnIdsCallback);

}
