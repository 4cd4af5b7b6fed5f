/*
 * Declares three actions: upload photo paths, submit fields as one JSON object, and store a
 * GuaranteeOrderConfirmCache. It does not extend IBaseViewImpl.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;

import java.util.ArrayList;

public interface IGOrderConfrimImpl {
    void commitImg(ArrayList<String> photos);
    void commitStringInfo(JSONObject object);
    void cacheData(GuaranteeOrderConfirmCache cache);
}
