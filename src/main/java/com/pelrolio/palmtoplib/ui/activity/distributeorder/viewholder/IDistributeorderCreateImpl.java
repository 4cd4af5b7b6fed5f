/*
 * Actions a create-order view holder hands to its host: saving a DistributeCacheObject locally,
 * submitting a DistributeOrderCreateParam, loading dealers for an area and deal, and uploading
 * image paths.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCreateParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderCreateImpl extends IBaseViewImpl {

    void cacheToLocal(DistributeCacheObject distributeCacheObject);

    void submit(DistributeOrderCreateParam distributeOrderCreateParam);

    void getDealers(String areaId, String dealId);


    void commitImg(ArrayList<String> imgPaths);

}
