/*
 * Declares processing actions: fetch subtypes of a type, upload local image URIs, submit a
 * ProcessRepairOrderParam, cache a RepairOrderDetailCacheObject, shift an order by id to a
 * distributor, and fetch receivers.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairProcessingImpl extends IBaseViewImpl {

    void getSubTypes(String type);
    void commitImg(ArrayList<String> localImgUri);
    void submit(ProcessRepairOrderParam processRepairOrderParam);
    void cacheObj(RepairOrderDetailCacheObject processRepairOrderParam);
    void shiftRepairOrder(String id,String distributor);
    void getReceivers(GetReceiversParam param);
}
