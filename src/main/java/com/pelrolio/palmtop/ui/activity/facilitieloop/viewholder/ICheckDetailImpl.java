package com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.FacLoopCache;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 设施巡检详细界面的回调接口
 */

public interface ICheckDetailImpl extends IBaseViewImpl {

    //提交操作
    void submit(JSONObject jsonObject);

    //提交图片
    void commitImg(ArrayList<String> cList);

    //进行本地缓存操作
    void cacheToLocal(FacLoopCache obj);

}
