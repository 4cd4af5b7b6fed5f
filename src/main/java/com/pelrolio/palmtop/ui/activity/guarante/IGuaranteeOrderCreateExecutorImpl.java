/*
 * Contract for creating a guarantee order: look up the people in charge at the guarantee and
 * construction units, list a department's users for selection, upload images, submit the order or
 * cache it locally.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import com.pelrolio.palmtop.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IGuaranteeOrderCreateExecutorImpl extends IBaseViewImpl {

    /**
     * 获取保修单位负责人
     * @param systemId
     */
    void getGuaranteeUnitCharge(String systemId);

    /**
     * 获取施工单位负责人
     * @param systemId
     */
    void getBuildUnitCharge(String systemId);

    /**
     * 选择人员模块获取本单位人员列表
     * @param deptID
     */
    void didgetUsers(String deptID);

    /**
     * The order is passed as a typed CreateMaintenanceRecordParam rather than a JSONObject.
     */
    void commitData(CreateMaintenanceRecordParam jsonObject);

    /**
     * 上传图片
     */
    void commitImg(ArrayList<String> images);

    /**
     * 缓存保修单到本地
     * @param cacheObject
     */
    void cacheLocal(GuaranteeCreateCacheObject cacheObject);
}
