/*
 * Declares the calls a failed-order create-type view provides. These are contract-type and
 * deduction-level lookups keyed by corporation id and cache id, supplier and supplier-unit user
 * queries, image upload with an int type, a dealer lookup by type and name, and three submissions
 * sharing AloneCreateFailNoticeParam. It also covers returning check content to quality and
 * caching a FailedOrderCacheObject locally.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtop.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtop.bean.model.GetSuppliersParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFailedOrderCreateTypeExecutorImpl extends IBaseViewImpl {
    public void getContractType(String corporationId, String cacheId);

    public void getDeductionLevel(String corporationId, String cacheId);

    public void getSuppliers(GetSuppliersParam param);

    public void getUserBySupplierUnit(GetSupplierUnitParam param);

    public void backToQuality(CheckContentData checkContentData);

    public void commitImg(ArrayList<String> imges, int type);

    public void didGetDealers(String type, String name);

    public void aloneCreateFailDeal(AloneCreateFailNoticeParam param);

    public void aloneCreateFailNotice(AloneCreateFailNoticeParam param);

    public void aloneCreateCorrectNotice(AloneCreateFailNoticeParam param);

    public void cacheToLocal(FailedOrderCacheObject object);
}
