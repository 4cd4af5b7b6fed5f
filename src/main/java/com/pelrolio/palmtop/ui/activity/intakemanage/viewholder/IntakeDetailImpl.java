/*
 * Adds one callback to IBaseViewImpl, which submits intake detail data as a fastjson JSONObject.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IntakeDetailImpl extends IBaseViewImpl {

    void commitData(JSONObject mParams);
}
