/*
 * Presenter contract through which the completion screen hands over its assembled completion
 * request.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireAcceptImpl extends IBaseViewImpl {
    /**
     * 提交完工确认数据
     */
    void commitData(JSONObject jsonObject);
}
