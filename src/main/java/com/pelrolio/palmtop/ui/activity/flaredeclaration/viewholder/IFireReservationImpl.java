/*
 * Extends IBaseViewImpl with one call that submits reservation data packed in a fastjson
 * JSONObject.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireReservationImpl extends IBaseViewImpl {

    //提交预约
    void commitReservationData(JSONObject jsonObject);

}
