/*
 * View callbacks for a meter-reading form: load buildings, houses and a house's last data by type,
 * submit a JSON order, or cache a reading.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface MeterReadingImpl extends IBaseViewImpl {
    void getBuildList(String string);

    void getHouseList(String string);

    void getLastData(String houseId,String type);

    void commitOrderData(JSONObject jsonObject);

    void cacheData(MeterCacheObject object);
}
