/*
 * Operations a creation screen asks its host to carry out: load buildings for a community, houses
 * for a building, and decoration entries for a building and unit; submit form fields as JSON and
 * image paths; and save the form object locally.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ViolationCreateImpl extends IBaseViewImpl {
    void getBuildList(String communityID);

    void getHouseList(String buildID);

    void getDecorationList(String buildID, String unitId);

    void commitStringInfo(JSONObject reqObj);

    void commitImg(ArrayList<String> path);

    void cacheLocal(ViolationCreateCacheObject obj);
}
