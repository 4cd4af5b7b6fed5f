/*
 * Callback contract a meter-reading view holder uses to ask its host for building lists, house
 * lists and last readings, to cache a reading locally, and to submit an order.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.MeterCacheObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface MeterReadingImpl extends IBaseViewImpl {
    void getHouseList(String buildId);
    void getLastData(String buildId,String houseId);
    void getBuildList(String projectId);
    void cacheData(MeterCacheObject cacheObject);
    void commitOrderData(JSONObject object);
}
