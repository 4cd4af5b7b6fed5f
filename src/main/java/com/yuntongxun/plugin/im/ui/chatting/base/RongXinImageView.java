/* Image view of the chatting screens (location map shot, video thumbnail). */
package com.yuntongxun.plugin.im.ui.chatting.base;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RongXinImageView extends AppCompatImageView {

    private String mImageUrl;

    public RongXinImageView(Context context) {
        super(context);
    }

    public RongXinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The file or address the shown image comes from (the caller loads it). */
    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /** The bubble shape drawn behind the image. */
    public void setMaskResource(int resId) {
        setBackgroundResource(resId);
    }
}
