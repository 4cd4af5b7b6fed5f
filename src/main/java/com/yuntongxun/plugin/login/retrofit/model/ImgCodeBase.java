/* Answer of getImgCode: the picture captcha as Base64. */
package com.yuntongxun.plugin.login.retrofit.model;

public class ImgCodeBase {
    private String imgBase64;

    public String getImgBase64() {
        return imgBase64;
    }

}
