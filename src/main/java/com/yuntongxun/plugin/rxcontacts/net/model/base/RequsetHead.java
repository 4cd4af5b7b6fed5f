/*
 * Builds a request header. On construction it records reqtime from DateUtil's default format and a
 * user agent shaped like manufacturer_model;Android;release;;appVersion. network and statusCode
 * are left null by the constructor.
 */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

import android.os.Build;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.DateUtil;

/**
 * 请求数据头
 */

public class RequsetHead {
    private String reqtime;
    private String network;
    private String statusCode;
    private String useragent;

    public RequsetHead() {
        this.reqtime = DateUtil.getDefaultFormat();
        this.useragent = Build.MANUFACTURER + "_" + Build.MODEL + ";Android;" + Build.VERSION.RELEASE + ";;" + RongXinApplicationContext.getVersion();
    }
}
