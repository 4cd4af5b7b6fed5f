/* An image prepared for sending: the file names (under FileAccessor.getImagePathName()) of the sent copy and its thumbnail. */
package com.yuntongxun.plugin.im.dao.bean;

public class RXImgInfo {
    private String bigImgPath;
    private String thumbImgPath;
    private boolean isGif;

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }

    public String getThumbImgPath() {
        return thumbImgPath;
    }

    public void setThumbImgPath(String thumbImgPath) {
        this.thumbImgPath = thumbImgPath;
    }

    public boolean getIsGif() {
        return isGif;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

}
