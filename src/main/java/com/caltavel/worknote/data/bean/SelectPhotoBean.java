/*
 * Pairs one image address with a selected flag. The address is fixed at construction and only the
 * flag can change.
 */
package com.caltavel.worknote.data.bean;

/**
 * 选图页的一张工单图片及是否选中。
 */
public class SelectPhotoBean {
    private String url;
    private boolean selected;

    public SelectPhotoBean(String url, boolean selected) {
        this.url = url;
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
