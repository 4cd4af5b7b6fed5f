/*
 * Serializable image entry with an image URL and a title, both null until set and returned as
 * stored. GoodsListItemObject holds a list of these as its pictures.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 订单商品图片
 */
public class GoodsImgObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
