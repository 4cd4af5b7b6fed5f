/* A view that shows a short video (sight) message: its address, thumbnail and mask. */
package com.yuntongxun.plugin.im.ui.chatting;

import android.widget.ImageView;

public interface ISight {
    void setSightUrl(String url);

    void setSightThumbnail(String url);

    ImageView getSightThumbnailView();

    void setMaskResource(int res);

    void setSightBackgroundResource(int res);
}
