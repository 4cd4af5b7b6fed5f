/*
 * Host contract through which the view holder hands over its finished completion request.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireAcceptImpl extends IBaseViewImpl {
    void commitData(JSONObject obj);
}
