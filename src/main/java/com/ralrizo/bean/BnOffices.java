/*
 * Reply bean holding the list of office service entries; the list stays null until it is set.
 */
package com.ralrizo.bean;

import java.util.List;

/**
 * Office services reply: the list of IM service entries (name, icon, url).
 */
public class BnOffices {
    private List<ImServicesListBean> imServicesList;

    public List<ImServicesListBean> getImServicesList() {
        return imServicesList;
    }

    public void setImServicesList(List<ImServicesListBean> imServicesList) {
        this.imServicesList = imServicesList;
    }

    /**
     * Static nested class, so entries can be created without a BnOffices instance. Each one holds
     * a name, an image and a url as plain strings, with accessors named getSName, getSImage and
     * getSUrl.
     */
    public static class ImServicesListBean {
        private String sName;
        private String sImage;
        private String sUrl;

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public String getSImage() {
            return sImage;
        }

        public void setSImage(String sImage) {
            this.sImage = sImage;
        }

        public String getSUrl() {
            return sUrl;
        }

        public void setSUrl(String sUrl) {
            this.sUrl = sUrl;
        }
    }

}
