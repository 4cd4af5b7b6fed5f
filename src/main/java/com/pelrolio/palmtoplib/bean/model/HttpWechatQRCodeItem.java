/*
 * Request for a WeChat payment QR code: a description (body), an amount (totalFee) and a remark,
 * all strings. Unlike the order requests, it has no user or session fields.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 微信收款二维码请求
 */
public class HttpWechatQRCodeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String body;
    /**
     * The amount is a string, and this class fixes neither its unit nor its format.
     */
    private String totalFee;
    private String remark;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
