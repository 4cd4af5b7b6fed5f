package com.yuntongxun.plugin.login.retrofit.model.base;

import android.os.Build;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.DateUtil;

/**
 * 请求头
 */
public class RequsetHead {
    /**
     * 时间
     */
    private String reqtime = DateUtil.getDefaultFormat();
    /**
     * 网络 可空
     */
    private String network;
    /**
     * UA 可空
     */
    private String useragent = new StringBuilder().append(Build.MANUFACTURER).append("_")
            .append(Build.MODEL).append(";").append("Android").append(";").append(Build.VERSION.RELEASE)
            .append(";;").append(RongXinApplicationContext.getVersion()).toString();
    /**
     * 状态码
     */
    private String statusCode;
}
