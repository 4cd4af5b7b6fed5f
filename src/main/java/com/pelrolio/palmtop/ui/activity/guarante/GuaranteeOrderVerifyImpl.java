/*
 * View contract that GuaranteeOrderVerifyActivity implements, so its view holder can upload images
 * and submit completion data.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface GuaranteeOrderVerifyImpl extends IBaseViewImpl {
    /**
     * 提交数据到服务器
     */
    void commitData(JSONObject jsonObject);

    /**
     * 上传图片
     */
    void commitImg(ArrayList<String> images);

}
