// Stand-in for the Umeng share SDK (not served by any registry): share does nothing but report
// through the listener that the share component is not installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setShareContent(ShareContent content) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Share board: reported as failed for the first listed platform. */
    public void open() {
        fail(displayList != null && displayList.length > 0 ? displayList[0] : SHARE_MEDIA.MORE);
    }

    public void share() {
        fail(platform != null ? platform : SHARE_MEDIA.MORE);
    }

    private void fail(SHARE_MEDIA media) {
        if (listener != null) {
            listener.onError(media, new UnsupportedOperationException("分享组件未安装"));
        }
    }
}
