/*
 * Contract that a failed-order creation screen calls on its host. Through it the screen loads
 * supplier units, dealers, supplier staff, contract types and deduction levels; submits standalone
 * handle, notice and correction requests; uploads photos; caches the order locally; and sends a
 * record back to the quality foreman.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtoplib.bean.model.GetSuppliersParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Each lookup narrows the next one, going from supplier unit to contract type and then to
 * deduction level.
 */
public interface IFailedOrderCreateTypeExecutorImpl extends IBaseViewImpl {

    //获取单位供方
    void getSuppliers(GetSuppliersParam param);
    //返回经销商
    void didGetDealers (String unitId,String dealerId);
    //根据供方单位获取人员
    void getUserBySupplierUnit(GetSupplierUnitParam param);
    //根据供方单位编码和组织机构获取合同类型
    void getContractType(String unitId,String orgCode);
    //根据合同类型和供方单位编码获取扣分等级
    void getDeductionLevel(String unitId,String conTypeCode);
    //独立不合格处理
    void aloneCreateFailDeal(AloneCreateFailNoticeParam param);
    //独立不合格通知
    void aloneCreateFailNotice(AloneCreateFailNoticeParam param);
    //独立不合格纠正
    void aloneCreateCorrectNotice(AloneCreateFailNoticeParam param);
    //提交照片
    void commitImg(ArrayList<String> imgPath,int mode);
    //保存到缓存
    void cacheToLocal(FailedOrderCacheObject orderCache);
    //返回质量工长修改
    void backToQuality(CheckContentData checkContentData);
}
