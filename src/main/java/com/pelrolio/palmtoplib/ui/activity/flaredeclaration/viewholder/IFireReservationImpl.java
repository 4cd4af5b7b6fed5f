/*
 * Declares the view callback that submits reservation data, passed as a fastjson object.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireReservationImpl extends IBaseViewImpl {
    //提交预约的数据
    void commitReservationData(JSONObject json);
}
