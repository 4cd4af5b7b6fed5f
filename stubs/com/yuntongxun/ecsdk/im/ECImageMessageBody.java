/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im;

public class ECImageMessageBody extends ECFileMessageBody {
    private String thumbnailFileUrl;

    public String getThumbnailFileUrl() { return thumbnailFileUrl; }
    public void setThumbnailFileUrl(String thumbnailFileUrl) { this.thumbnailFileUrl = thumbnailFileUrl; }
}
