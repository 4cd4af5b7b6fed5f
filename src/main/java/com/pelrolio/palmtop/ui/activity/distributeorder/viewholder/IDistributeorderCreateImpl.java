/*
 * View callbacks for creating a dispatch order: saving a draft locally, submitting parameters,
 * uploading image files and loading dealers by id and area.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtop.bean.model.DistributeCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeOrderCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderCreateImpl extends IBaseViewImpl
{
    void cacheToLocal(DistributeCacheObject distributeCacheObject);

    void submit(DistributeOrderCreateParam param);
    void commitImg(ArrayList<String> files);

    void getDealers(String id,String areaId);
}
