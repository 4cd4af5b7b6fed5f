package com.prinero.share;

/**
 * App id / key (and for Sina the callback url) of one share platform, for ShareUtil.initId.
 */
public class PlatId {

    private ShareMedia shareMedia;
    private String id;
    private String key;
    private String url;

    public PlatId(ShareMedia shareMedia, String id, String key, String url) {
        this.shareMedia = shareMedia;
        this.id = id;
        this.key = key;
        this.url = url;
    }

    public ShareMedia getShareMedia() { return shareMedia; }
    public String getId() { return id; }
    public String getKey() { return key; }
    public String getUrl() { return url; }
}
