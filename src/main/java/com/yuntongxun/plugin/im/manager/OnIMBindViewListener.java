/*
 * Hooks the host supplies to draw avatars and resolve nick names.
 * IMPluginManager.getDisplayNamebyId calls onBindNickName with notifyDataSetChanged set to false
 * and keeps the raw id when it returns null.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;
import android.widget.ImageView;

public interface OnIMBindViewListener {

    void onBindAvatarView(Context context, ImageView imageView, String value);


    /**
     * ECId
     * @param context
     * @param value
     * @return
     */
    String onBindNickName(Context context, String value, boolean notifyDataSetChanged);


    String onBindAvatarByUrl(Context context, String value);

    void OnAvatarClickListener(Context context, String value);
}
