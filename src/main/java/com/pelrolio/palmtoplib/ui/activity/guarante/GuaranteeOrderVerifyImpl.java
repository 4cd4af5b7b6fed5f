/*
 * Contract that GuaranteeOrderVerifyActivity implements: on top of IBaseViewImpl, submit
 * completion parameters and upload selected photo paths.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface GuaranteeOrderVerifyImpl extends IBaseViewImpl {

    public void commitData(JSONObject params);
    public void commitImg(ArrayList<String> photos);
}
