/*
 * Plain data holder for one media item: title, time strings, logo, file path, id, sizes and type
 * codes. Being Serializable needs no extra code, because every field is a primitive or a String.
 */
package com.prinero.life.model;

import java.io.Serializable;

/**
 * A local photo (flag 0) or video (flag 1) offered in the media picker.
 */
public class Material implements Serializable {

    private String title;
    private String time;
    private String logo;
    private String filePath;
    /**
     * Selection state; setCheck and setChecked both write this same field, so either setter name
     * works.
     */
    private boolean check;
    /**
     * Separate from flag, which the class comment ties to photo versus video; nothing in this
     * class links the two fields.
     */
    private int fileType;
    private long fileId;
    /**
     * uploadedSize and fileSize are longs, so values above Integer.MAX_VALUE fit.
     */
    private long uploadedSize;
    /**
     * The time values are Strings, stored as given and never parsed here.
     */
    private String timeStamps;
    private String videoTime;
    private long fileSize;
    private int flag;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public void setChecked(boolean checked) { this.check = checked; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public long getFileId() { return fileId; }
    public void setFileId(long fileId) { this.fileId = fileId; }
    public long getUploadedSize() { return uploadedSize; }
    public void setUploadedSize(long uploadedSize) { this.uploadedSize = uploadedSize; }
    public String getTimeStamps() { return timeStamps; }
    public void setTimeStamps(String timeStamps) { this.timeStamps = timeStamps; }
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
}
