/*
 * Plain holder for an article's id, title, time and image name, all kept as strings. The title
 * accessors are spelled getTetle and setTetle, matching the field.
 */
package com.ralrizo.bean;

/**
 * One article of a public number's article list (JSON).
 */
public class PublicArticleBean {
    private String id;
    private String tetle;
    private String time;
    private String imgNameT;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTetle() {
        return tetle;
    }

    public void setTetle(String tetle) {
        this.tetle = tetle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgNameT() {
        return imgNameT;
    }

    public void setImgNameT(String imgNameT) {
        this.imgNameT = imgNameT;
    }

}
