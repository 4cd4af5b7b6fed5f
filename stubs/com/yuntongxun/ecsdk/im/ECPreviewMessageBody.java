/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im;

public class ECPreviewMessageBody extends ECFileMessageBody {
    private String url;
    private String title;
    private String descContent;
    private String thumbnailFileUrl;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescContent() { return descContent; }
    public void setDescContent(String descContent) { this.descContent = descContent; }
    public String getThumbnailFileUrl() { return thumbnailFileUrl; }
    public void setThumbnailFileUrl(String thumbnailFileUrl) { this.thumbnailFileUrl = thumbnailFileUrl; }
}
