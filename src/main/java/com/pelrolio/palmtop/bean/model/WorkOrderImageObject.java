/*
 * Plain holder for one work-order image entry: an item, a time, a worker, and three string lists
 * for general URLs, big images and images.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 图片 对象
 */

public class WorkOrderImageObject {

    /**
     * Fields are package-private, so classes in this package can read or replace them without
     * going through the accessors.
     */
    String Item;

    String Time;

    ArrayList<String> Url; // 补充说明或者图片的集合

    String Worker;

    ArrayList<String> BigImageUrl;

    ArrayList<String> ImageUrl;


    /**
     * Getters return the stored list itself, not a copy, so a caller's changes to it show up in
     * this object. Each list stays null until its setter runs.
     */
    public ArrayList<String> getBigImageUrl() {
        return BigImageUrl;
    }

    public void setBigImageUrl(ArrayList<String> bigImageUrl) {
        BigImageUrl = bigImageUrl;
    }

    public ArrayList<String> getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        ImageUrl = imageUrl;
    }

    public ArrayList<String> getUrl() {
        return Url;
    }

    public void setUrl(ArrayList<String> url) {
        Url = url;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getWorker() {
        return Worker;
    }

    public void setWorker(String worker) {
        Worker = worker;
    }

}
