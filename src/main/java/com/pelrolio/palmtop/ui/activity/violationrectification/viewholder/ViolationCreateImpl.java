/*
 * Lists the operations a violation-create screen's view exposes. They load build, house and
 * decoration lists by id, submit a JSON payload and image file paths, and save a
 * ViolationCreateCacheObject locally.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.ViolationCreateCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ViolationCreateImpl extends IBaseViewImpl {
    void getBuildList(String communityId);

    void getHouseList(String buildId);

    void getDecorationList(String buildId, String houseId);

    void commitStringInfo(JSONObject object);

    void commitImg(ArrayList<String> files);

    void cacheLocal(ViolationCreateCacheObject source);
}
