/*
 * Contract for an order confirmation screen: submit the form as JSON, upload the selected images,
 * or keep the form locally as a GuaranteeOrderConfirmCache draft.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderConfirmCache;

import java.util.ArrayList;

public interface IGOrderConfrimImpl {
    /**
     * 提交字符串到服务器
     * @param jsonObject
     */
    void commitStringInfo(JSONObject jsonObject);

    /**
     * 上传图片
     */
    void commitImg(ArrayList<String> images);

    /**
     * 缓存数据到本地
     * @param cacheObject
     */
    void cacheData(GuaranteeOrderConfirmCache cacheObject);
}
