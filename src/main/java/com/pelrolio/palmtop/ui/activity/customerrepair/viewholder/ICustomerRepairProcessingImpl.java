/*
 * Declares the host operations for processing a repair order: image upload, loading subtypes and
 * receivers, shiftRepairOrder with an extra string and an id, submitting a ProcessRepairOrderParam
 * and caching a RepairOrderDetailCacheObject.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairProcessingImpl extends IBaseViewImpl {

    void commitImg(ArrayList<String> imgs);

    void getSubTypes(String id);

    void getReceivers(GetReceiversParam param);

    void shiftRepairOrder ( String extra,String id);

    void submit(ProcessRepairOrderParam param);

    void cacheObj ( RepairOrderDetailCacheObject obj);

}
