/*
 * Lists the operations a violation detail screen's view exposes: submitting the detail fields as a
 * JSON object and submitting image file paths.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ViolationDetailImpl extends IBaseViewImpl {
    void commitDetailInfo(JSONObject infoObject);
    void commitImg(ArrayList<String> files);
}
