/*
 * Interface for a check-detail view that adds three calls to IBaseViewImpl: committing a list of
 * image paths, submitting a JSON object, and caching a FacLoopCache locally.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.FacLoopCache;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * @Desription: 详情 接口
 */
public interface ICheckDetailImpl extends IBaseViewImpl {
    void commitImg(ArrayList<String> imgs);

    void submit(JSONObject jsonObject);

    void cacheToLocal(FacLoopCache cache);
}
