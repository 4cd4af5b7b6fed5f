/* What a share hands back: type, title, description, link, CDN link and a local picture. */
package com.yuntongxun.plugin.common.common;

/**
 * A plain data holder with no checks: every field stays null or 0 until it is set.
 */
public class ShareResultInfo {
    /**
     * Stored as given; this class defines no set of type values.
     */
    private int type;
    private String title;
    private String desc;
    private String url;
    private String cdnUrl;
    private String imagePath;

    /**
     * Creates an empty holder whose fields are then filled through the setters.
     */
    public ShareResultInfo() {
    }

    /**
     * Arguments are stored in the order type, title, desc, url, cdnUrl, imagePath. Swapping two of
     * the five adjacent strings is not detected.
     */
    public ShareResultInfo(int type, String title, String desc, String url, String cdnUrl, String imagePath) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.cdnUrl = cdnUrl;
        this.imagePath = imagePath;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCdnUrl() { return cdnUrl; }
    public void setCdnUrl(String cdnUrl) { this.cdnUrl = cdnUrl; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
}
