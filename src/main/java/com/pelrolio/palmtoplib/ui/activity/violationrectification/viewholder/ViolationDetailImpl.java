/*
 * Operations a detail screen asks its host to carry out: submit the detail fields as a JSON
 * request and submit a list of image paths.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ViolationDetailImpl extends IBaseViewImpl {
    void commitDetailInfo(JSONObject reqObj);

    void commitImg(ArrayList<String> path);
}
