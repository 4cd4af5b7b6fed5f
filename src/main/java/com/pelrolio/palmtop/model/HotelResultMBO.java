/*
 * Holds a hotel result's reception contact: the receiving party's name and phone plus the service
 * mode, all as unvalidated strings, serializable under a fixed serialVersionUID of 1.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * 酒店结果MBO
 */
public class HotelResultMBO implements Serializable {

    /**
     * Changing this value breaks deserialization of instances stored before the change.
     */
    private static final long serialVersionUID = 1L;

    private String servePhoneName;//接待方名字

    private String servePhone; // 接待方电话

    private String serveTypeApp; // 服务方式

    public String getServePhoneName() {
        return servePhoneName;
    }

    public void setServePhoneName(String servePhoneName) {
        this.servePhoneName = servePhoneName;
    }

    public String getServePhone() {
        return servePhone;
    }

    public void setServePhone(String servePhone) {
        this.servePhone = servePhone;
    }

    public String getServeTypeApp() {
        return serveTypeApp;
    }

    public void setServeTypeApp(String serveTypeApp) {
        this.serveTypeApp = serveTypeApp;
    }

}
