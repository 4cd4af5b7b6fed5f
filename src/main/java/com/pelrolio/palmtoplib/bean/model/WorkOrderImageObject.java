/*
 * Groups the images of one work-order item. It holds three URL lists plus the item, time and
 * worker as text, and each field has a getter and a setter. No list is created here, so a getter
 * returns null until its setter has been called.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class WorkOrderImageObject {
    /**
     * Lists are held by reference: a setter stores the list it receives and the getter returns
     * that same list, so changing a returned list changes this object. The fields have package
     * access, so classes in this package can bypass the accessors.
     */
    ArrayList<String > BigImageUrl;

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

    ArrayList<String> ImageUrl;

    public ArrayList<String> getUrl() {
        return Url;
    }

    public void setUrl(ArrayList<String> url) {
        Url = url;
    }

    ArrayList<String> Url;
    String Item;
    String Time;
    String Worker;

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
