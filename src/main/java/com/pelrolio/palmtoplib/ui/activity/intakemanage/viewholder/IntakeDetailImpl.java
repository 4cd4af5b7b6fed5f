/*
 * Adds one callback to the base view contract, through which a JSON object is handed to the host
 * to commit.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IntakeDetailImpl extends IBaseViewImpl {

    void commitData(JSONObject libParamStr);
}
